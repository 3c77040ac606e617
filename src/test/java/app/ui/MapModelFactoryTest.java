/*
 * Tests MapModelFactory.createBuildingSprite against the login state's two building model sets,
 * each keyed by building id in its models and states maps. A building is built from its model data
 * on first use and kept in the factory's spriteCache. Each later call returns a separate sprite
 * placed from the position it is given. The sets and the cache are shared statics, so every test
 * clears them afterwards and no cached building can satisfy a later test.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.math.Vector3;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MapModelFactoryTest {
    /**
     * getModels(true) gives the set whose sprites come back with exterior set, and false the set
     * whose sprites do not.
     */
    private final LoginState.ModelSet exteriors = GameClient.loginState.buildings.getModels(true);
    private final LoginState.ModelSet interiors = GameClient.loginState.buildings.getModels(false);

    @AfterEach
    void clear() {
        this.exteriors.models.clear();
        this.exteriors.states.clear();
        this.interiors.models.clear();
        this.interiors.states.clear();
        MapModelFactory.spriteCache.clear();
    }

    @Test
    void aBuildingIsBuiltOnceAndEachCallPlacesItsOwnCopy() {
        BlockScriptReader mesh = new BlockScriptReader();
        mesh.scaleX = 1.0F;
        ModelData data = new ModelData();
        data.meshes = new BlockScriptReader[] {mesh};
        this.exteriors.models.put(95, data);
        this.exteriors.states.put(95, new ConnectionState(null));

        ActionDef first = MapModelFactory.createBuildingSprite(new Vector3(4.0F, 2.0F, 8.0F), 0.0F, 95, true);
        // Once cached, the model data is no longer read.
        this.exteriors.models.clear();
        ActionDef second = MapModelFactory.createBuildingSprite(new Vector3(), 0.0F, 95, true);

        // Each call yields its own sprite, even though the second came from the cache.
        assertNotSame(first, second);
        assertTrue(first.exterior);
        // A quarter of the position; exterior 95 stands 0.005 lower.
        Vector3 at = first.transform.getTranslation(new Vector3());
        // Worked: (4, 2, 8) quartered is (1, 0.5, 2), and y drops a further 0.005 to 0.495; the
        // second sprite, placed at the origin, sits at -0.005.
        assertEquals(1.0F, at.x, 1e-6F);
        assertEquals(0.495F, at.y, 1e-6F);
        assertEquals(2.0F, at.z, 1e-6F);
        assertEquals(-0.005F, second.transform.getTranslation(new Vector3()).y, 1e-6F);
    }

    @Test
    void aBuildingsInteriorIsBuiltFromItsOwnModelAfterItsExterior() {
        ModelData data = new ModelData();
        data.meshes = new BlockScriptReader[] {new BlockScriptReader()};
        data.meshes[0].scaleX = 1.0F;
        for (LoginState.ModelSet set : new LoginState.ModelSet[] {this.exteriors, this.interiors}) {
            set.models.put(95, data);
            set.states.put(95, new ConnectionState(null));
        }

        // Both sets hold the same data here, so only the exterior flag tells which set each call
        // used.
        assertTrue(MapModelFactory.createBuildingSprite(new Vector3(), 0.0F, 95, true).exterior);
        assertFalse(MapModelFactory.createBuildingSprite(new Vector3(), 0.0F, 95, false).exterior);
    }

    @Test
    void aBuildingWithoutModelDataGivesNone() {
        // With nothing registered for 95 in either set, no sprite is made and null comes back
        // instead of an exception.
        assertNull(MapModelFactory.createBuildingSprite(new Vector3(), 0.0F, 95, true));
    }
}
