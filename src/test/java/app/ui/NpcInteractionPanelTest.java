/*
 * Checks the NPC panel's item search. Typing an id that ItemRegistry holds lists that item as a
 * row of four cells and selects it; clearing the text empties the list but keeps the last
 * selection. The libGDX natives are loaded, and Gdx.gl, gl20 and graphics are replaced by proxies
 * that answer every call with 0, false or null, so item icons can make textures without a display.
 * The proxies are nulled after each test.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxNativesLoader;
import java.lang.reflect.Proxy;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class NpcInteractionPanelTest {
    @AfterEach
    void dropTheGl() {
        Gdx.gl = Gdx.gl20 = null;
        Gdx.graphics = null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T answeringNothing(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, arguments) -> method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : null);
    }

    private static void type(NpcInteractionPanel panel, String text) {
        panel.searchInput.setText(text);
        // A key event follows setText so that the field reacts as it would to typing.
        panel.searchInput.fire(Keys.NUM_1);
    }

    @Test
    void aSearchListsTheItemOfTheIdTypedInFourColumnsAndAnEmptyOneKeepsTheFirstMatch() {
        GdxNativesLoader.load();
        // A GL that answers 0 to everything, so that the item icons make their textures.
        Gdx.gl = Gdx.gl20 = answeringNothing(GL20.class);
        Gdx.graphics = answeringNothing(Graphics.class);
        // The item must be in the registry before a search for its id can find it.
        ItemRegistry.instance.getOrCreate((short) 4321);
        NpcInteractionPanel panel = new NpcInteractionPanel();
        LayoutEngine results = panel.resultModel.layout;

        type(panel, "4321");

        assertEquals(4, results.cells.size());
        assertEquals(4321, panel.selectedEntry.id);
        // Cell 1 carries a constant value of 60, while cell 0's value is of another kind.
        assertEquals(60F, ((ConstantFloatValue) results.cells.get(1).fontCache).value);
        assertFalse(results.cells.get(0).fontCache instanceof ConstantFloatValue);

        SearchEntry found = panel.selectedEntry;
        type(panel, "");
        assertEquals(0, results.cells.size());
        // The empty search leaves the earlier entry selected, the very same object.
        assertSame(found, panel.selectedEntry);
    }
}
