/*
 * Builds a timed sequence of a pause, two sprites, two slides and two captions ending in a
 * fade-out. It attaches the sequence to the director's stage, starts playback, and marks the scene
 * as built.
 */
package app.ui;

public final class TransitionScene extends Scene {

  public TransitionScene(final Unit3 parent) {
    super(parent);
  }


  @Override
  public Scene buildScene() {
    // build the action sequence, attach it and start it
    ActorBuilder sceneGraph = NodeUtil.combineNodes(ActorBuilder.create().beginGroup().duration(0.4f)
        .then(pause(540))
        .append(sprite((byte) 2, (short) 1497, 1, 14, 0.0F, 0.8984375F, anchor))
        .append(sprite((byte) 2, (short) 1376, 1, 14, 1833.3334F, 0.0F, anchor))
        .append(slide(1, 0, 0.0f, 1760.0f))
        .append(slide(1, 1, 1440.0f, 320.0f))
        .append(caption(-1, 540, 0, 9, 8, 0.5f)), caption(-1, 540, 1, 9, 8, 0.0f))
        .append(fadeOut(0.4f)).endGroup().beginGroup().endGroup();

    // The same sequence is stored as root, attached, and then played.
    root = sceneGraph;
    sceneGraph.attachTo(Director.stage);

    Director.play(root);
    // The scene is marked built only after playback has begun, and the method returns the scene
    // itself.
    markBuilt();
    return this;
  }

}
