/*
 * Wraps a class_424 so that method_25419 hands the stored parent screen to
 * field_22787.method_1507, with method_25422 fixed at true.
 */
package ixlelio.mcmod.trilevel_config.config;

import net.minecraft.class_2561;
import net.minecraft.class_424;
import net.minecraft.class_437;

public class ParentedMessageScreen extends class_424 {
    public final class_437 parent;
    public ParentedMessageScreen(class_2561 text, class_437 parent) {
        super(text);
        this.parent = parent;
    }
    @Override
    public void method_25419() {
        // With field_22787 null, method_25419 does nothing at all.
        if (this.field_22787 != null){
            this.field_22787.method_1507(this.parent);
        }
    }
    @Override
    public boolean method_25422() {
        return true;
    }
}
