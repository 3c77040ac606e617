/*
 * Checks a Sprite's placement offsets and which frame it shows at a given time. It also checks
 * that a duration list whose length differs from the frame count is rejected.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.badlogic.gdx.utils.GdxNativesLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SpriteTest {
    @BeforeAll
    static void natives() {
        GdxNativesLoader.load();
    }

    static TextureRegionAsset[] frames(int count) {
        TextureRegionAsset[] frames = new TextureRegionAsset[count];
        // Every frame is a 20x40 region of SpriteFrame.blankFrame.
        for (int i = 0; i < count; i++) frames[i] = new TextureRegionAsset(SpriteFrame.blankFrame, 0, 0, 20, 40);
        return frames;
    }

    @Test
    void anAnimatedSpriteShowsTheFrameWhoseDurationSpanHoldsTheTimeAndStandsOnItsCell() {
        Sprite sprite = new Sprite(frames(3), 0.5F, new int[] {100, 200, 100});
        // a 20x40 frame at zoom 0.5 is centred on x 32 and stands on y 64, shifted by a quarter cell
        assertEquals(30, sprite.offsetX);
        assertEquals(40, sprite.offsetY);
        // Durations 100, 200 and 100 make a 400-unit cycle. 1050 falls 250 in, inside frame 1's
        // span of 100 to 300, and 1100 falls 300 in, at the start of frame 2.
        TimeState.currentTime = 1050;
        assertEquals(1, sprite.currentFrameIndex());
        TimeState.currentTime = 1100;
        assertEquals(2, sprite.currentFrameIndex());
        // without durations each frame lasts 50
        TimeState.currentTime = 120;
        // Three frames of 50 make a 150-unit cycle, and 120 lies in the third span, from 100 to
        // 150.
        assertEquals(2, new Sprite(frames(3), 1.0F, null).currentFrameIndex());
    }

    @Test
    void durationsThatDoNotMatchTheFramesAreRefused() {
        assertThrows(RuntimeException.class, () -> new Sprite(frames(2), 1.0F, new int[] {100}));
    }
}
