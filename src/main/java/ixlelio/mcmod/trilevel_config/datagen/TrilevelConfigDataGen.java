/*
 * Fabric data-generation entrypoint that creates a single pack and adds ChineseGen and EnglishGen
 * to it, each built through its constructor reference.
 */
package ixlelio.mcmod.trilevel_config.datagen;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

public final class TrilevelConfigDataGen implements DataGeneratorEntrypoint {
    @Override
    public void onInitializeDataGenerator(FabricDataGenerator g) {
        FabricDataGenerator.Pack pack = g.createPack();
        pack.addProvider(ChineseGen::new);
        pack.addProvider(EnglishGen::new);
    }
}
