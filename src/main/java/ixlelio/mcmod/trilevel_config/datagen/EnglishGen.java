/*
 * Fabric language provider for English: it adds the Mod Menu name, summary and description entries
 * for the trilevel_config id, plus two command message templates.
 */
package ixlelio.mcmod.trilevel_config.datagen;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricLanguageProvider;
import net.minecraft.class_7225;

final class EnglishGen extends FabricLanguageProvider {
    EnglishGen(FabricDataOutput dataOutput, CompletableFuture<class_7225.class_7874> registryLookup) {
        super(dataOutput, registryLookup);
    }

    @Override
    public void generateTranslations(class_7225.class_7874 registryLookup, TranslationBuilder b) {
        String modName = "Tri-Level Config";
        b.add("modmenu.nameTranslation.trilevel_config", modName);
        b.add("modmenu.summaryTranslation.trilevel_config", "Save-dependent config library");
        // The text block keeps a trailing newline, and its second line is a dash followed by a
        // non-breaking space.
        b.add("modmenu.descriptionTranslation.trilevel_config", """
                Code, global, save, 3 levels config system.
                -\u00a0
                """);
        b.add("command.trilevel_config.load","(Re)Loaded %s");
        // The load template takes one %s argument, and this one takes four, filled in order.
        b.add("command.trilevel_config.parse_fail","%s[%s] can't deserialize %s: %s");
    }
}
