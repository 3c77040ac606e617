/*
 * Scene whose advance step builds a single filter chain, stores it in filterChain, connects it to
 * Director.output and registers it with the Director, then sets up the views and returns itself
 * rather than another scene.
 */
package app.ui;

public final class RecipeStage extends Scene {

    public RecipeStage(Unit3 config) {
        super(config);
    }

    @Override
    public final Scene advance() {
        ActorBuilder chain;

        // Three nested NodeBlend.blend calls use weights 0.24, 0.48 and 0.88. Each blend takes the
        // builder so far plus filter(-1, 503, 2, 9, 11, 0.5f), then has a pass and two 503 filters
        // appended after it, with render(16, 1) added only after the first. combineNodes joins the
        // result with a final pass before render(16, 0) and build.
        chain = NodeUtil.combineNodes(

                NodeBlend.blend(

                        NodeBlend.blend(NodeBlend.blend(ActorBuilder.create().start()

                                                .add(stage((byte) 2, (short) 1539, 1, 14, 0f, 0.8984375f, atlas))

                                                .add(stage((byte) 2, (short) 1539, 2, 14, 416.66666f, 0.8984375f, atlas))

                                                .add(stage((byte) 2, (short) 1539, 1, 14, 833.3333f, 0.8984375f, atlas))

                                                .add(stage((byte) 2, (short) 1488, 2, 16, 833.3333f, 0.8984375f, atlas)).withTarget(query(503))

                                                .add(filter(-1, 503, 0, 11, 8, 0.5f)).add(filter(-1, 503, 1, 11, 8, 0.5f)),

                                        filter(-1, 503, 2, 9, 11, 0.5f), 0.24f)

                                .add(render(16, 1)).add(pass(16, 2, 3, 0.032f, 0.016f, 0.30004883f, 0f))

                                .add(filter(-1, 503, 0, 11, 8, 0.5f)).add(filter(-1, 503, 1, 11, 8, 0.5f)),

                        filter(-1, 503, 2, 9, 11, 0.5f), 0.48f)

                        .add(pass(16, 2, 3, 0.032f, 0.016f, 0.30004883f, 0f))

                        .add(filter(-1, 503, 0, 11, 8, 0.5f)).add(filter(-1, 503, 1, 11, 8, 0.5f)),

                        filter(-1, 503, 2, 9, 11, 0.5f), 0.88f),

                pass(16, 2, 3, 0.032f, 0.016f, 0.30004883f, 0f)).add(render(16, 0)).build();

        filterChain = chain;

        // The output is attached and the chain registered before setupViews runs, so the views are
        // set up with the chain already in place.
        chain.setOutput(Director.output);

        Director.register(filterChain);

        setupViews();
        return this;

    }
}
