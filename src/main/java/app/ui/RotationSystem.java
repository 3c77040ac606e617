/*
 * Turns the camera toward stored angles when the player enters. onEnter ignores every entity but
 * the registry's player. For each ActorEntry whose encoded key matches the player's kind, it maps
 * the rotation and tilt codes to angles and tweens the camera to them in one group. More than one
 * match starts one group per match.
 */
package app.ui;

public final class RotationSystem extends DefaultRules {
    public ActorList items = new ActorList();

    public RotationSystem(ActorEntry item) {
        this.items.add(item);
    }

    @Override
    public final void onEnter(Entity self, Unit2 pos) {
        if (self == GameClient.registry.player) {
            ItemIterator iterator = this.items.iterator();

            while(iterator.hasNext()) {
                ActorEntry entry = (ActorEntry)iterator.next();
                if (EntityKindEncoder.encode((byte) entry.key) == self.data.kind) {
                    OrbitCamera viewport = GameClient.scene.getCamera();
                    float rotation = 0.0F;
                    short code = entry.rotation;
                    // stored rotation codes map to camera angles in degrees
                    if (code != 0) {
                        switch (code) {
                            case 40:
                                rotation = 40.0F;
                                break;
                            case 45:
                                rotation = 45.0F;
                                break;
                            case 220:
                                rotation = -45.0F;
                                break;
                            case 240:
                                rotation = -25.0F;
                                break;
                            default:
                                System.out.println(Strings.builder("unk rotation = ").append(entry.rotation).toString());
                        }
                    }

                    code = entry.tilt;
                    // A nonzero tilt code is shifted down by 45, so 20 gives -25; a code of 0
                    // gives -56.
                    float tilt = code != 0 ? (float)code - 45.0F : -56.0F;
                    ActorBuilder tweens;
                    tweens = ActorBuilder.create().group();
                    // A tween is added only when the angle differs, so an already matching camera
                    // gets an empty group. The rotation is compared with pitch and driven through
                    // property 5, and the tilt with yaw through property 6.
                    if (viewport.pitch != rotation) {
                        tweens.add(NodeFactory.create(viewport, 5, 0.5F).toValue(rotation));
                    }

                    if (viewport.yaw != tilt) {
                        tweens.add(NodeFactory.create(viewport, 6, 0.5F).toValue(tilt));
                    }

                    tweens.ungroup();
                    // The group goes under the client holder's tweens before Director.play starts
                    // it.
                    tweens.attachTo(GameClient.clientHolder.tweens);
                    Director.play(tweens);
                }
            }

        }
    }
}
