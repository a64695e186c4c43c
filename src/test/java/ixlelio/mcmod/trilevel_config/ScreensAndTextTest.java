/*
 * Runs in the test JVM against the class_310 instance from method_1551, checking which screen its
 * field_1755 holds after SideDialogScreen and ParentedMessageScreen act. SideDialogScreen must
 * open whichever choice is pressed and close back to its parent; ParentedMessageScreen must close
 * to its parent. It also checks the text CommandCommons.copyable builds from a class_2520 map and
 * the click action attached to it.
 */
package ixlelio.mcmod.trilevel_config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.minecraft.class_2520;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_424;
import net.minecraft.class_437;
import net.minecraft.class_5250;

import org.junit.jupiter.api.Test;

import ixlelio.mcmod.trilevel_config.api.CommandCommons;
import ixlelio.mcmod.trilevel_config.config.ParentedMessageScreen;
import ixlelio.mcmod.trilevel_config.config.SideDialogScreen;

class ScreensAndTextTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own parent screen.
     */
    final class_310 client = class_310.method_1551();
    final class_437 parent = new class_424(class_2561.method_43470("parent"));

    @Test
    void sideDialogOpensEachChoiceAndClosesToItsParent() {
        List<class_437> nexts = List.of(new class_424(class_2561.method_43470("a")), new class_424(class_2561.method_43470("b")), new class_424(class_2561.method_43470("c")));
        SideDialogScreen dialog = new SideDialogScreen(parent, nexts);
        for (int i = 0; i < 3; i++) {
            // The dialog is shown again on each pass, because pressing a choice replaces it with
            // that choice's screen.
            client.method_1507(dialog);
            dialog.choices.get(i).press();
            assertSame(nexts.get(i), client.field_1755);
        }
        client.method_1507(dialog);
        assertTrue(dialog.method_25422());
        // After the choices were opened, closing must return to parent rather than to the last
        // choice shown.
        dialog.method_25419();
        assertSame(parent, client.field_1755);
    }

    @Test
    void parentedMessageScreenClosesToItsParent() {
        ParentedMessageScreen screen = new ParentedMessageScreen(class_2561.method_43470("message"), parent);
        client.method_1507(screen);
        screen.method_25419();
        assertSame(parent, client.field_1755);
    }

    @Test
    void copyableShowsTheSnbtAndCopiesIt() {
        // The value holds a space and double quotes, so the expected text quotes it and escapes
        // both quotes: a "b" becomes "a \"b\"" inside the braces.
        class_2520 nbt = new class_2520(Map.of("name", new class_2520("a \"b\"")));
        class_5250 text = (class_5250) CommandCommons.copyable(nbt);
        assertEquals("{name:\"a \\\"b\\\"\"}", text.getString());
        // The click event must carry field_21462 and exactly the string that is displayed.
        assertEquals(new class_2558(class_2558.class_2559.field_21462, text.getString()), text.method_10866().click());
    }
}
