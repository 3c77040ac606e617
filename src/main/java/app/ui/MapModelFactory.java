/*
 * Builds 3D sprites for items and buildings from their model data, keeping one template per id,
 * and per view for buildings, in spriteCache and handing out copies. On a cache miss each method
 * makes a texture loader and registers it in animators. It then tries the cache provider and falls
 * back to ActionBuilder.build, sets the template's fields and stores it. Every call then copies
 * the template, scales the position by 0.25, picks an animation from the connection state and
 * translates the copy. Both methods share spriteCache and animators, so their key formats must
 * stay distinct.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.graphics.Color;

public abstract class MapModelFactory {
    /**
     * Item keys are raw ids; building keys are strings that also encode the view. Both
     * createItemSprite and createBuildingSprite read and write this one map.
     */
    public static final OrderedMap spriteCache = new OrderedMap();
    /**
     * Every loader built for a new template is added here. Nothing in this class removes one.
     */
    public static ActorList animators = new ActorList(false, 16);

    /**
     * Returns null when an uncached item has no model data. Otherwise it returns a fresh copy of
     * the cached template, placed at pos shifted by 0.25.
     */
    public static ActionDef createItemSprite(Vector3 pos, float yOffset, int itemId) {
        // An item key is the boxed int id, so it cannot clash with building keys, which are
        // strings starting with b.
        ActionDef sprite = (ActionDef)spriteCache.getOrDefault(itemId, null);
        // The state is looked up on every call, cache hit or not, because the animation choice
        // below reads it.
        ConnectionState state = GameClient.loginState.items.models.getState(itemId);
        // On a miss the template is built once; later calls for the same id skip this whole block,
        // so the per-id changes below run only for the first call.
        if (sprite == null) {
            ModelData modelData = GameClient.loginState.items.models.getModelData(itemId);
            // Nothing is cached on this path and no loader is made, so the next call for this id
            // looks the model data up again.
            if (modelData == null) return null;

            TextureLoader2 loader;
            // Item 221 is the only id that gets a MirrorGenerator instead of a plain
            // TextureLoader2.
            if (itemId != 221) loader = new TextureLoader2();
            else loader = new MirrorGenerator();
            // The resource id is the item id plus 1000, so item 5 gives 1005.
            loader.resourceId = itemId + 1000;
            // Items use kind 3 and provider slot 3; buildings use 4 for both.
            loader.kind = 3;
            // Registered before its textures load; a cache hit skips this block, so there is one
            // loader per cached template.
            animators.add(loader);
            // Only mesh 0 is read, here and in the build below; any further meshes are ignored.
            loader.loadTextures(modelData.meshes[0], modelData.skeleton);

            if (ClientSettings.modelCacheEnable) {
                // Index 3 of providers; when it is null, sprite stays null and the build path
                // below runs.
                CacheBase provider = GameClient.cache.providers[3];
                boolean hasCacheProvider = provider != null;
                // A cached sprite from provider 3 is used as is. Pending entries are attached only
                // when the state has any.
                if (hasCacheProvider && (sprite = provider.loadEntity(itemId, loader)) != null)
                {
                    if (state.pending.size > 0) {
                        // The pending entries are bound with the same skeleton and loader that the
                        // cached sprite was loaded with.
                        ActionBuilder.getInstance().attachPending(sprite, modelData.skeleton, loader, state.pending);
                    }
                }
            }

            // Builds from mesh 0 when caching is off, provider 3 is absent or it returned null.
            // yOffset is divided by the mesh's scaleX: 0.5 with scaleX 2 gives 0.25.
            if (sprite == null || !ClientSettings.modelCacheEnable) {
                // prepare is called on the same mesh and skeleton right before build; keep that
                // order if the build call changes.
                ActionBuilder.prepare(modelData.meshes[0], modelData.skeleton);
                // The last two arguments are flipV and flipU, as the building call shows; items
                // always pass flipV true and flipU false.
                sprite = ActionBuilder.getInstance().build(modelData.meshes[0], loader, modelData.skeleton, state.pending,
                                                yOffset / modelData.meshes[0].scaleX, true, false);
            }
            // These fields are set after either path, so cached and freshly built templates end up
            // alike.
            sprite.loader = loader;
            sprite.modelId = itemId;
            sprite.state = state;

            // Per-id changes are applied once, before caching. The casts and child indexes assume
            // those models' node layout. Id 586 needs at least five groups.
            if (itemId == 22 || itemId == 23) ((SceneNode)sprite.instances.get(0)).getChild(0).getChild(0).hide();
            else if (itemId == 228) ((ModelGroup)sprite.groups.first()).setTint(ColorTint.DEFAULT);
            else if (itemId == 236) ((SceneNode)sprite.instances.get(0)).getChild(0).getChild(0).hide();
            else if (itemId == 586) ((ModelGroup)sprite.groups.get(4)).add(new IntFlag(IntFlag.TYPE, 6));
            // The template is cached only after its fields and per-id changes are set.
            spriteCache.put(itemId, sprite);
        }

        // Each call returns its own copy. The template stays in the cache.
        ActionDef def = sprite.copy();
        // pos is copied before scaling, so the caller's vector is left unchanged; pos (4, 0, 8)
        // gives a shift of (1, 0, 2).
        Vector3 adjusted = pos.cpy().scl(0.25F);
        // A template without animations skips the state check entirely and plays nothing.
        if (def.animations.size > 0) {
            // Animation 0 loops only when the state is closed and lastKeyCode is 0.
            if (state.closed && state.lastKeyCode == 0) {
                def.playAnimation(0, true, null);
            }
        }
        def.transform.translate(adjusted.x, adjusted.y, adjusted.z);
        return def;
    }

    /**
     * Same flow as items, but it uses provider 4 and a view type picked by isExterior. Returns
     * null when an uncached building has no model data.
     */
    public static ActionDef createBuildingSprite(Vector3 pos, float yOffset, int buildingId, boolean isExterior) {
        // Building 12 exterior gives the key b12e and interior b12i, so each view gets its own
        // template.
        String cacheKey = "b" + buildingId + (isExterior ? "e" : "i");
        ActionDef sprite = (ActionDef)spriteCache.getOrDefault(cacheKey, null);
        // Interior and exterior models come from separate sets chosen by isExterior.
        ConnectionState state = GameClient.loginState.buildings.getModels(isExterior).getState(buildingId);
        if (sprite == null) {
            ModelData modelData = GameClient.loginState.buildings.getModels(isExterior).getModelData(buildingId);
            // As with items, nothing is cached here, so the next call repeats the lookup.
            if (modelData == null) return null;

            TextureLoader2 loader = new TextureLoader2();
            // loader2 refers to the same loader, so registering, loading and building all use one
            // object.
            TextureLoader2 loader2 = loader;
            // Same offset as items, so building 5 and item 5 both get resource id 1005; only kind
            // tells their loaders apart.
            loader.resourceId = buildingId + 1000;
            loader.kind = 4;
            animators.add(loader2);
            loader.loadTextures(modelData.meshes[0], modelData.skeleton);

            if (ClientSettings.modelCacheEnable) {
                // Index 4 of providers; when it is null, sprite stays null and the build path
                // below runs.
                CacheBase provider = GameClient.cache.providers[4];
                boolean hasCacheProvider = provider != null;
                if (hasCacheProvider) {
                    NdsViewType viewType;
                    // The view type given to the provider follows isExterior, matching the e or i
                    // in the cache key.
                    if (isExterior) viewType = NdsViewType.NDS_BUILDING_EXTERIOR;
                    else viewType = NdsViewType.NDS_BUILDING_INTERIOR;
                    if ((sprite = provider.loadBuilding(viewType, buildingId, loader2)) != null)
                    {
                        if (state.pending.size > 0) {
                            ActionBuilder.getInstance().attachPending(sprite, modelData.skeleton, loader2, state.pending);
                        }
                    }
                }
            }

            // Same fallback as items: builds when caching is off or provider 4 is absent or gave
            // nothing.
            if (sprite == null || !ClientSettings.modelCacheEnable) {
                // flipU is true only for interior ids 146, 147, 173 and 174.
                boolean flipU = false;
                if (!isExterior && (
                    buildingId == 146 ||
                    buildingId == 147 ||
                    buildingId == 173 ||
                    buildingId == 174 ))
                {
                    flipU = true;
                }
                // flipV is true for every interior, and for exterior 117, 169, 186 and 64 through
                // 70 inclusive.
                boolean flipV = !isExterior;
                // The 64 to 70 range test counts as one alternative because && binds tighter than
                // ||.
                if (isExterior && (
                    buildingId == 117 ||
                    buildingId == 169 ||
                    buildingId == 186 ||
                    buildingId >= 64 && buildingId <= 70 ))
                {
                    flipV = true;
                }
                ActionBuilder.prepare(modelData.meshes[0], modelData.skeleton);
                // flipV and flipU are passed last, in that order.
                sprite = ActionBuilder.getInstance().build(modelData.meshes[0], loader2, modelData.skeleton,
                                                state.pending, yOffset / modelData.meshes[0].scaleX, flipV, flipU );
            }
            sprite.loader = loader2;
            sprite.modelId = buildingId;
            // Records which view this template was built for; item templates never set it.
            sprite.exterior = isExterior;
            sprite.state = state;
            // The template is cached under the view key only after all its fields are set.
            spriteCache.put(cacheKey, sprite);
        }

        ActionDef def = sprite.copy();
        // The y changes below are added after scaling, so they are not divided by 4: interior 78
        // at y 0 ends at 0.005.
        Vector3 adjusted = pos.cpy().scl(0.25F);
        // These changes are made on the copy after the template was cached, so each call applies
        // them again.
        if (!isExterior) {
            if (buildingId == 78) adjusted.y += 0.005F;
        }
        else {
            // Exteriors 88 and 75 drop by 0.005; 31 and 52 drop by 0.01; all four flag their
            // h_kage material the same way.
            if (buildingId == 88 || buildingId == 75) {
                adjusted.y -= 0.005F;
                BitSortedList material;
                // The flag is added only when findMaterial finds a match.
                if ((material = def.getMaterial("h_kage")) != null ) {
                    // A new IntFlag is made on each call, one for each returned copy.
                    material.add(new IntFlag(IntFlag.TYPE, 6));
                }
            }
            else if (buildingId == 31) {
                adjusted.y -= 0.01F;
                BitSortedList material;
                if ((material = def.getMaterial("h_kage")) != null ) {
                    material.add(new IntFlag(IntFlag.TYPE, 6));
                }
            }
            else if (buildingId == 12) {
                // Building 12 lowers one node instead of the whole sprite. updateTransform runs
                // after the translation change.
                SceneNode polyModel;
                // When no such node is found, building 12 is neither lowered nor flagged, and its
                // adjusted position is left as it is.
                if ((polyModel = def.getNode("polygon3_h_kage", true)) != null) {
                    polyModel.translation.y -= 0.01F;
                    polyModel.updateTransform();
                    ((ScenePart)polyModel.parts.get(0)).material.add(new IntFlag(IntFlag.TYPE, 6));
                }
            }
            else if (buildingId == 52) {
                adjusted.y -= 0.01F;
                BitSortedList material;
                if ((material = def.getMaterial("h_kage")) != null ) {
                    material.add(new IntFlag(IntFlag.TYPE, 6));
                }
            } else if (buildingId == 121) {
                BitSortedList material;
                // Building 121 gets a color tint on lambert5 instead of a flag and is not moved.
                if ((material = def.getMaterial("lambert5")) != null) {
                    material.add(new ColorTint(ColorTint.TYPE,
                    new Color(-842150449)));
                }
            } else if (buildingId == 95) {
                adjusted.y -= 0.005F;
            } else if (buildingId == 55) {
                // Building 55 keeps its position; only the copy's bias changes.
                def.bias = 0.25F;
            }
        }

        if (def.animations.size > 0) {
            // An open state starts no animation on the copy.
            if (state.closed) {
                // Code 0 loops animation 0. Code 8 picks the animation by time band, and bands 3
                // and 4 share animation 3. Any other code plays nothing.
                switch (state.lastKeyCode) {
                    case 0: def.playAnimation(0, true, null); break;
                    case 8:
                        // SeasonClock's time band is mapped to an index by PacketCodec.stateIndex;
                        // an index outside 0 to 4 plays nothing.
                        switch (PacketCodec.stateIndex(
                            SeasonClock.INSTANCE.computeTimeBand()))
                        {
                            case 0: def.playAnimation(0, true, null); break;
                            case 1: def.playAnimation(1, true, null); break;
                            case 2: def.playAnimation(2, true, null); break;
                            case 3: case 4: def.playAnimation(3, true, null); break;
                        }
                        break;
                }
            }
        }
        // The shift comes last, after any per-id y change to adjusted.
        def.transform.translate(adjusted.x, adjusted.y, adjusted.z);
        return def;
    }
}
