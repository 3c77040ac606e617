package app.ui;

import com.badlogic.gdx.graphics.Texture;

/**
 * Draws a fixed pool of animated status icons.
 * <p>
 * Each slot holds a {@link Spawner}. Once its tick period has passed, a spawner first slides
 * from its spawn position towards its rest position, then steps through its animation states
 * and finally resets itself. The icon drawn depends on the spawner's current type.
 */
public final class ParticleLayer extends OverlayBase {

    public Spawner[] slots;
    public int period;

    public ParticleLayer(Weather vbo, boolean draggable) {
        super(vbo, draggable);
    }

    @Override
    public final void init() {
        // Eighty spawners are created, each reset with this layer's startVisible flag.
        period = 18;
        slots = new Spawner[80];
        for (int i = 0; i < slots.length; i++) {
            slots[i] = new Spawner(this);
            slots[i].reset(startVisible);
        }
    }

    @Override
    public final void render(Renderer batch) {
        for (Spawner spawner : slots) {
            // Ready spawners are skipped entirely. They are neither stepped nor drawn.
            if (!spawner.ready) {
                boolean typeChanged;
                long now = TimeState.currentTime;
                // The check is strict less-than, so with a period of 18 a step needs at least 19
                // time units since the last one. Each spawner steps at most once per frame.
                if (spawner.lastSpawnTime + spawner.world.period < now) {
                    spawner.lastSpawnTime = now;

                    // In the slide phase, each step takes 1 from spawnX and adds 3 to spawnY until
                    // spawnX reaches baseX. A spawner starting 10 past baseX slides for 10 steps
                    // and gains 30 in y.
                    if (spawner.spawnX > spawner.baseX) {
                        spawner.spawnX--;
                        spawner.spawnY += 3;
                    } else {
                        typeChanged = false;
                        // Each type lasts nine steps, because spawnCount resets once it passes 8.
                        // Type 2 becomes 1, type 1 becomes 0, and type 0 ends in reset(false).
                        // Types outside 0..2 never change or reset.
                        switch (spawner.spawnType) {
                            case 0 -> {
                                spawner.spawnCount++;
                                if (spawner.spawnCount > 8) {
                                    spawner.spawnCount = 0;
                                    spawner.reset(typeChanged);
                                }
                            }
                            case 1 -> {
                                spawner.spawnCount++;
                                if (spawner.spawnCount > 8) {
                                    spawner.spawnCount = 0;
                                    spawner.spawnType = 0;
                                }
                            }
                            case 2 -> {
                                spawner.spawnCount++;
                                if (spawner.spawnCount > 8) {
                                    spawner.spawnCount = 0;
                                    spawner.spawnType = 1;
                                }
                            }
                        }
                    }
                }

                StatusIconSet def = StatusIconSet.getInstance();
                // Any type outside 0..3 is drawn as type 0. The icon index is 3 + type, and a
                // table too short for that index draws the blank texture.
                typeChanged = spawner.spawnType >= 0 && spawner.spawnType <= 3 && spawner.spawnType >= 0;
                int defIndex = typeChanged ? spawner.spawnType : 0;
                Frame icon = def.icons.length <= 3 + defIndex ? new Frame(def.blank) : def.icons[3 + defIndex];
                batch.drawImage(icon, spawner.spawnX, spawner.spawnY);
            }
        }
    }
}
