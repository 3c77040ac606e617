/*
 * Checks that an IndexBuffer2 built on a 16-byte direct buffer, with GL calls going to a proxy
 * that answers 1 to every int call, reports six indices held after readIndices and room for eight.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.badlogic.gdx.graphics.GL20;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class IndexBuffer2Test {
    @AfterEach
    void dropTheGl() {
        ClientContext.gl20 = null;
    }

    @Test
    void aBufferFilledWithFewerIndicesThanItHoldsCountsTheIndicesItHasAndItsRoomApart() {
        ClientContext.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
                (proxy, method, arguments) -> method.getReturnType() == int.class ? 1 : null);
        IndexBuffer2 indices = new IndexBuffer2(true, ByteBuffer.allocateDirect(16));

        indices.readIndices(6, new short[] {0, 1, 2, 2, 3, 0});

        assertEquals(6, indices.getNumIndices());
        // 16 bytes at 2 bytes per short index gives 8.
        assertEquals(8, indices.getMaxIndices());
    }
}
