// Stand-in for Fabric API's FabricDataGenerator: packs of providers; the host runs them.
package net.fabricmc.fabric.api.datagen.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.provider.FabricLanguageProvider;
import net.minecraft.class_7225;

public final class FabricDataGenerator {
  private final FabricDataOutput output;
  private final List<FabricLanguageProvider> providers = new ArrayList<>();
  public FabricDataGenerator(FabricDataOutput output) {
    this.output = output;
  }
  public Pack createPack() {
    return new Pack();
  }
  public void run() {
    providers.forEach(FabricLanguageProvider::run);
  }
  public final class Pack {
    public <T extends FabricLanguageProvider> T addProvider(RegistryDependentFactory<T> factory) {
      // The lookup is already complete and holds no registries, while Fabric API's comes from the
      // game's registries.
      T provider = factory.create(output, CompletableFuture.completedFuture(new class_7225.class_7874() {}));
      providers.add(provider);
      return provider;
    }
  }
  public interface RegistryDependentFactory<T> {
    T create(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registryLookup);
  }
}
