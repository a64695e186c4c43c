// Stand-in for Fabric API's FabricLanguageProvider: writes assets/MODID/lang/CODE.json.
package net.fabricmc.fabric.api.datagen.v1.provider;

import com.google.gson.GsonBuilder;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;

import lombok.SneakyThrows;
import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.minecraft.class_7225;

public abstract class FabricLanguageProvider {
  private final FabricDataOutput output;
  private final String languageCode;
  private final CompletableFuture<class_7225.class_7874> registryLookup;
  protected FabricLanguageProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registryLookup) {
    this(output, "en_us", registryLookup);
  }
  protected FabricLanguageProvider(FabricDataOutput output, String languageCode, CompletableFuture<class_7225.class_7874> registryLookup) {
    this.output = output;
    this.languageCode = languageCode;
    this.registryLookup = registryLookup;
  }
  public abstract void generateTranslations(class_7225.class_7874 registryLookup, TranslationBuilder translationBuilder);
  @SneakyThrows
  public void run() {
    Map<String, String> translations = new TreeMap<>();
    // A repeated key here overwrites the earlier value, whereas Fabric API's builder throws on a
    // duplicate key.
    generateTranslations(registryLookup.join(), translations::put);
    Path file = output.path().resolve("assets").resolve(output.modId()).resolve("lang").resolve(languageCode + ".json");
    Files.createDirectories(file.getParent());
    Files.writeString(file, new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create().toJson(translations) + "\n");
  }
  @FunctionalInterface
  public interface TranslationBuilder {
    void add(String key, String value);
  }
}
