/*
 * Builds a class_5405 dialog with an empty message list and three buttons, each opening one entry
 * of nexts by position, while method_25419 passes the stored parent to field_22787.method_1507
 * when that field is non-null.
 */
package ixlelio.mcmod.trilevel_config.config;

import com.google.common.collect.ImmutableList;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_5405;

public class SideDialogScreen extends class_5405 {
    public static final String CLIENT = "client";
    public final class_437 parent;
    public SideDialogScreen(class_437 parent, List<class_437> nexts) {
        // Each handler reads nexts only when clicked, so the list needs at least three screens by
        // then; index 0, 1 and 2 follow the button order, and a shorter list throws
        // IndexOutOfBoundsException on the click that reaches past its end.
        super(class_2561.method_43473(), List.of(), ImmutableList.of(new class_5405.class_5406(class_2561.method_43471(CLIENT), button -> {
            class_310.method_1551().method_1507(nexts.get(0));
        }), new class_5405.class_5406(class_2561.method_30163("双端"), button -> {
            class_310.method_1551().method_1507(nexts.get(1));
        }), new class_5405.class_5406(class_2561.method_43471("selectWorld.gameRules"), button -> {
            class_310.method_1551().method_1507(nexts.get(2));
        })));
        this.parent = parent;
    }
    @Override
    public boolean method_25422() {
        return true;
    }
    @Override
    public void method_25419() {
        if (this.field_22787 != null){
            this.field_22787.method_1507(this.parent);
        }
    }
}
