/*
 * Scene whose enterStage builds a new ActorBuilder chain holding Director's default filter,
 * installs it on Director, then lays out and returns itself.
 */
package app.ui;

public final class GameStateLoader extends Scene {

    public GameStateLoader(Unit3 hexMeshBuffer) {
        super(hexMeshBuffer);
    }

    @Override
    public final Scene enterStage() {
        ActorBuilder chain = ActorBuilder.create();
        this.filterChain = chain;
        chain.addFilter(Director.defaultFilter);
        Director.setFilterChain(this.filterChain);
        setupLayout();
        return this;
    }
}
