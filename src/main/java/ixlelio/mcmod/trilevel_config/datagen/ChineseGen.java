/*
 * Supplies Fabric data generation with the Simplified Chinese (zh_cn) strings for the mod menu
 * entry and for the messages of the config command.
 */
package ixlelio.mcmod.trilevel_config.datagen;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricLanguageProvider;
import net.minecraft.class_7225;

final class ChineseGen extends FabricLanguageProvider {
    ChineseGen(FabricDataOutput dataOutput, CompletableFuture<class_7225.class_7874> registryLookup) {
        super(dataOutput, "zh_cn", registryLookup);
    }

    @Override
    public void generateTranslations(class_7225.class_7874 registryLookup, TranslationBuilder b) {
        String modName = "三层配置";
        b.add("modmenu.nameTranslation.trilevel_config", modName);
        b.add("modmenu.summaryTranslation.trilevel_config", "随存档变化的配置库");
        // Escapes in a text block are translated only after trailing spaces are stripped, so the
        // no-break space after the dash survives; the value also ends with the block's final
        // newline.
        b.add("modmenu.descriptionTranslation.trilevel_config", """
                代码、全局、存档三层配置系统。
                -\u00a0
                """);
        // The %s placeholders are filled by whoever formats these keys; parse_fail takes four
        // arguments, load takes one.
        b.add("command.trilevel_config.load","已(重新)加载 %s");
        b.add("command.trilevel_config.parse_fail","%s[%s] 无法反序列化 %s: %s");
    }
}
