/*
 * Builds a new ArrayList of tile descriptors in one fixed order on every call; nothing is cached
 * between calls. Entries come from the seven-argument TileDescriptor.create, the three-argument
 * TileDescriptor constructor, GridFactory.createGrid, and SpriteListUtil.addAndCreate, whose
 * result is often finished with setCoords before it is added. The locals td and td1 are reused to
 * carry a descriptor from one step to the next, so that layer 1490 can be set on it before it
 * moves on. List order follows the order of the lines, so moving a line can change where later
 * entries sit.
 */
package app.ui;

import java.util.ArrayList;

/**
 * Provides a static list of {@link TileDescriptor} instances for a scene.
 */
public abstract class SpriteTable2 {
    /**
     * Builds and returns the complete tile descriptor list.
     *
     * @return ArrayList of {@link TileDescriptor} objects
     */
    public static ArrayList createSprites() {
        // td and td1 are scratch handles; each one is overwritten many times and holds only the
        // descriptor built most recently.
        TileDescriptor td;
        TileDescriptor td1;
        // The list is raw, so element types are not checked at compile time; it holds whatever the
        // calls below return.
        ArrayList list = new ArrayList();
        list.add(TileDescriptor.create(1490, 384, 0, 48, 160, 176, 0));
        // This entry gets -1 where the line above passes 1490, and its layer is then set to 1490
        // directly before it is added.
        td = TileDescriptor.create(-1, 432, 0, 24, 160, 232, 0);
        td.layer = 1490;
        list.add(td);
        // The next nine entries all use create with 40 and 32 as the fourth and fifth arguments;
        // they differ only in the other arguments.
        list.add(TileDescriptor.create(2497, 0, 224, 40, 32, 56, 64));
        list.add(TileDescriptor.create(2498, 40, 224, 40, 32, 80, (40)));
        list.add(TileDescriptor.create(2491, 80, 192, 40, 32, 160, 104));
        list.add(TileDescriptor.create(2499, 80, 224, 40, 32, 120, (48)));
        list.add(TileDescriptor.create(2492, 120, 192, 40, 32, 120, 104));
        list.add(TileDescriptor.create(2501, 120, 224, 40, 32, 152, (40)));
        list.add(TileDescriptor.create(2493, 160, 192, 40, 32, 112, (64)));
        list.add(TileDescriptor.create(2494, 200, 192, 40, 32, 88, 120));
        list.add(TileDescriptor.create(2496, 280, 192, 40, 32, 64, (88)));
        // This descriptor is never passed to list.add itself; it goes to addAndCreate on the next
        // line, and the value returned replaces it in td1.
        td1 = TileDescriptor.create(2495, 384, 216, 40, 48, 8, (72));
        td1 = SpriteListUtil.addAndCreate(list, td1, 28, 8, 58).setCoords(21, 2489);
        td1.layer = 1490;
        list.add(SpriteListUtil.addAndCreate(list, td1, 21, 14, 60).setCoords(0, 2491));
        // From here on, each addAndCreate starts from a fresh createGrid result and ends with
        // setCoords. In most lines the setCoords pair repeats the grid's last two arguments, as
        // with 1 and 2492 here, and the middle triple shares the grid's third argument, here 67.
        list.add(SpriteListUtil.addAndCreate(list, GridFactory.createGrid(16, 14, 67, 1, 2492), 17, 14, 67).setCoords(1, 2492));
        list.add(SpriteListUtil.addAndCreate(list, GridFactory.createGrid(14, 9, 73, 2, 2493), 14, 10, 73).setCoords(2, 2493));
        list.add(SpriteListUtil.addAndCreate(list, GridFactory.createGrid(15, 10, 73, 2, 2493), 12, 16, 74).setCoords(3, 2494));
        list.add(SpriteListUtil.addAndCreate(list, GridFactory.createGrid(5, 12, 75, 4, 2495), 5, 13, 75).setCoords(4, 2495));
        list.add(SpriteListUtil.addAndCreate(list, GridFactory.createGrid(9, 12, 76, 5, 2496), 10, 12, 76).setCoords(5, 2496));
        list.add(SpriteListUtil.addAndCreate(list, GridFactory.createGrid(11, 12, 76, 5, 2496), 9, 13, 76).setCoords(5, 2496));
        list.add(SpriteListUtil.addAndCreate(list, GridFactory.createGrid(10, 13, 76, 5, 2496), 11, 13, 76).setCoords(5, 2496));
        list.add(SpriteListUtil.addAndCreate(list, GridFactory.createGrid(8, 9, 77, 6, 2497), 9, 9, 77).setCoords(6, 2497));
        list.add(SpriteListUtil.addAndCreate(list, GridFactory.createGrid(8, 10, 77, 6, 2497), 11, 7, 78).setCoords(7, 2498));
        list.add(SpriteListUtil.addAndCreate(list, GridFactory.createGrid(12, 7, 78, 7, 2498), 16, 7, 87).setCoords(8, 2499));
        list.add(SpriteListUtil.addAndCreate(list, GridFactory.createGrid(15, 3, 88, 9, 2500), 16, 3, 88).setCoords(9, 2500));
        list.add(SpriteListUtil.addAndCreate(list, GridFactory.createGrid(17, 3, 88, 9, 2500), 15, 4, 88).setCoords(9, 2500));
        list.add(SpriteListUtil.addAndCreate(list, GridFactory.createGrid(16, 4, 88, 9, 2500), 17, 4, 88).setCoords(9, 2500));
        list.add(SpriteListUtil.addAndCreate(list, GridFactory.createGrid(20, 6, 89, 10, 2501), 20, 7, 89).setCoords(10, 2501));
        list.add(SpriteListUtil.addAndCreate(list, GridFactory.createGrid(21, 7, 89, 10, 2501), 15, 9, 110).setCoords(2, 2493));
        list.add(SpriteListUtil.addAndCreate(list, GridFactory.createGrid(12, 6, 111, 7, 2498), 11, 6, 7).setCoords(7, 2498));
        list.add(SpriteListUtil.addAndCreate(list, GridFactory.createGrid(10, 8, 96, 25, 2515), 11, 8, 96).setCoords(25, 2515));
        list.add(SpriteListUtil.addAndCreate(list, GridFactory.createGrid(10, 9, 96, 25, 2515), 11, 9, 96).setCoords(25, 2515));
        // Plain three-argument descriptors skip addAndCreate and setCoords and are added exactly
        // as built.
        list.add(new TileDescriptor(13, 10, 8));
        list.add(new TileDescriptor(13, 11, 8));
        list.add(SpriteListUtil.addAndCreate(list, GridFactory.createGrid(14, 15, 99, 27, 2507), 13, 16, 114).setCoords(3, 2494));
        list.add(SpriteListUtil.addAndCreate(list, GridFactory.createGrid(9, 10, 115, 6, 2497), 6, 8, 272).setCoords(24, 2511));
        list.add(SpriteListUtil.addAndCreate(list, GridFactory.createGrid(7, 8, 272, 24, 2511), 6, 9, 272).setCoords(24, 2511));
        // This grid is added as it is, with no addAndCreate or setCoords step; the next few
        // createGrid additions do the same.
        list.add(GridFactory.createGrid(7, 9, 272, 24, 2511));
        list.add(new TileDescriptor(11, 16, 117));
        list.add(new TileDescriptor(14, 7, 119));
        list.add(GridFactory.createGrid(21, 6, 120, 10, 2501));
        list.add(new TileDescriptor(7, 13, 121));
        list.add(GridFactory.createGrid(25, 10, 90, 11, 2502));
        list.add(new TileDescriptor(17, 10, 123));
        list.add(new TileDescriptor(19, 12, 123));
        list.add(new TileDescriptor(20, 8, 123));
        // A chain starts here: each addAndCreate result gets layer 1490 and is passed to the next
        // call, until a setCoords result is added to the list.
        td = GridFactory.createGrid(28, 9, 124, 26, 2513);
        td.layer = 1490;
        td1 = SpriteListUtil.addAndCreate(list, td, 28, 10, 124).setCoords(26, 2513);
        td1.layer = 1490;
        td1 = SpriteListUtil.addAndCreate(list, td1, 23, 14, 126);
        td1.layer = 1490;
        list.add(SpriteListUtil.addAndCreate(list, td1, 2, 10, 174).setCoords(23, 2510));
        list.add(SpriteListUtil.addAndCreate(list, GridFactory.createGrid(3, 10, 174, 23, 2510), 2, 11, 174).setCoords(23, 2510));
        // Fourteen addAndCreate calls follow in a row, each taking the previous result, and every
        // result gets layer 1490. For example, the first argument stays 28 while the second steps
        // through 11, 12, 13 and 14, all with 30 as the third.
        td1 = SpriteListUtil.addAndCreate(list, GridFactory.createGrid(3, 11, 174, 23, 2510), 28, 11, 30);
        td1.layer = 1490;
        td1 = SpriteListUtil.addAndCreate(list, td1, 28, 12, 30);
        td1.layer = 1490;
        td1 = SpriteListUtil.addAndCreate(list, td1, 28, 13, 30);
        td1.layer = 1490;
        td1 = SpriteListUtil.addAndCreate(list, td1, 28, 14, 30);
        td1.layer = 1490;
        td1 = SpriteListUtil.addAndCreate(list, td1, 22, 14, 31);
        td1.layer = 1490;
        td1 = SpriteListUtil.addAndCreate(list, td1, 24, 14, 31);
        td1.layer = 1490;
        td1 = SpriteListUtil.addAndCreate(list, td1, 25, 14, 31);
        td1.layer = 1490;
        td1 = SpriteListUtil.addAndCreate(list, td1, 26, 14, 31);
        td1.layer = 1490;
        td1 = SpriteListUtil.addAndCreate(list, td1, 27, 14, 31);
        td1.layer = 1490;
        td1 = SpriteListUtil.addAndCreate(list, td1, 26, 10, 32);
        td1.layer = 1490;
        td1 = SpriteListUtil.addAndCreate(list, td1, 27, 10, 32);
        td1.layer = 1490;
        td1 = SpriteListUtil.addAndCreate(list, td1, 18, 14, 33);
        td1.layer = 1490;
        td1 = SpriteListUtil.addAndCreate(list, td1, 19, 14, 33);
        td1.layer = 1490;
        td = SpriteListUtil.addAndCreate(list, td1, 20, 14, 33);
        td.layer = 1490;
        // Only the last link of the chain reaches list.add here; the earlier links appear in this
        // method only as inputs to addAndCreate.
        list.add(td);
        // The remaining entries are plain descriptors grouped by a shared third argument; for
        // example, 17 paired with 11, 12 and 13 all fall under 34.
        list.add(new TileDescriptor(17, 11, 34));
        list.add(new TileDescriptor(17, 12, 34));
        list.add(new TileDescriptor(17, 13, 34));
        list.add(new TileDescriptor(16, 10, 35));
        list.add(SpriteListUtil.addAndCreate(list, GridFactory.createGrid(14, 11, 36, 27, 2507), 14, 12, 36).setCoords(27, 2507));
        list.add(SpriteListUtil.addAndCreate(list, GridFactory.createGrid(14, 13, 36, 27, 2507), 14, 14, 36).setCoords(27, 2507));
        list.add(new TileDescriptor(14, 16, 37));
        list.add(new TileDescriptor(11, 14, 38));
        list.add(new TileDescriptor(11, 15, 38));
        list.add(new TileDescriptor(11, 10, 39));
        list.add(new TileDescriptor(11, 11, 39));
        list.add(new TileDescriptor(12, 9, 40));
        list.add(new TileDescriptor(13, 9, 40));
        list.add(new TileDescriptor(12, 8, 41));
        list.add(new TileDescriptor(9, 7, 42));
        list.add(new TileDescriptor(10, 7, 42));
        list.add(new TileDescriptor(8, 7, 43));
        list.add(new TileDescriptor(8, 8, 43));
        list.add(new TileDescriptor(7, 10, 94));
        list.add(new TileDescriptor(7, 11, 94));
        list.add(new TileDescriptor(6, 12, 95));
        list.add(new TileDescriptor(7, 12, 95));
        list.add(new TileDescriptor(6, 13, 95));
        list.add(new TileDescriptor(13, 7, 44));
        list.add(new TileDescriptor(15, 7, 44));
        list.add(new TileDescriptor(16, 5, 45));
        list.add(new TileDescriptor(16, 6, 45));
        list.add(new TileDescriptor(17, 7, 46));
        list.add(new TileDescriptor(18, 7, 46));
        list.add(new TileDescriptor(19, 7, 46));
        list.add(new TileDescriptor(20, 9, 47));
        list.add(new TileDescriptor(20, 10, 47));
        list.add(new TileDescriptor(20, 11, 47));
        list.add(new TileDescriptor(20, 12, 47));
        list.add(new TileDescriptor(19, 13, 48));
        // These six entries with third argument 151 cover every pair of first argument 2 to 4 and
        // second argument 13 to 14, which gives 3 times 2, or 6.
        list.add(new TileDescriptor(2, 13, 151));
        list.add(new TileDescriptor(3, 13, 151));
        list.add(new TileDescriptor(4, 13, 151));
        list.add(new TileDescriptor(2, 14, 151));
        list.add(new TileDescriptor(3, 14, 151));
        list.add(new TileDescriptor(4, 14, 151));
        list.add(new TileDescriptor(2, 12, 152));
        list.add(new TileDescriptor(3, 12, 152));
        // A new list is returned on every call, so a caller can change it without affecting later
        // results.
        return list;
    }
}
