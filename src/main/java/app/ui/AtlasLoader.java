/*
 * Reads a text texture atlas into a list of pages and a list of regions. Blank lines separate
 * pages. The first non-blank line after a gap names a page image resolved under dir, and its
 * key:value lines go through a table of page setters. Each later non-blank line starts a region
 * whose key:value lines go through a table of region setters, and unknown keys are kept on the
 * region as named int arrays. parseTuple fills one shared five-slot array that every setter reads
 * from.
 */
package app.ui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;
import java.io.BufferedReader;
import java.io.InputStreamReader;

public final class AtlasLoader {
    public final ActorList pages = new ActorList();
    public final ActorList regions = new ActorList();

    public AtlasLoader() {
    }

    public AtlasLoader(FileHandle file, FileHandle dir, boolean flipped) {
        parseAtlas(file, dir, flipped);
    }

    /**
     * Splits "key: v1, v2, ..." into bucket[0] = key and bucket[1..n] = trimmed values, returning
     * n; for example "xy: 2, 3" fills "xy", "2", "3" and returns 2. A null or blank line, or one
     * without ':', returns 0, which callers treat as the end of a tuple block.
     */
    public static int parseTuple(String line, String[] bucket) {
        if (line == null) return 0;

        line = line.trim();
        if (line.length() == 0) return 0;

        int i = line.indexOf(':');
        if (i == -1) return 0;

        bucket[0] = line.substring(0, i).trim();
        int cursor = 1;
        int a = i + 1, val;
        for (; ; cursor++) {
            val = line.indexOf(',', a);

            if (val == -1) {
                bucket[cursor] = line.substring(a).trim();
                return cursor;
            }

            bucket[cursor] = line.substring(a, val).trim();
            a = val + 1;

            // At most four values are stored, so bucket needs five slots; in "a: 1,2,3,4,5" the 5
            // is dropped and 4 is returned.
            if (cursor == 4) return 4;
        }
    }

    public final void parseAtlas(FileHandle file, FileHandle dir, boolean flipped) {
        // Shared by parseTuple and every setter below, so each setter must apply before the next
        // line is parsed over it.
        final String[] input = new String[5];
        OpenHashMap PageIdToPage = new OpenHashMap(15, 0.99F);
        PageIdToPage.put("size", new PageSizeSetter(input));
        PageIdToPage.put("format", new EnumFieldSetter(input));
        PageIdToPage.put("filter", new FilterSetter(input));
        PageIdToPage.put("repeat", new RepeatModeApplier(input));
        PageIdToPage.put("pma", new BooleanFlagSetter(input));

        // A one-element array lets the index setter report back into this method; when it ends
        // true, the regions are sorted at the end.
        boolean[] isIndexesApplied = new boolean[1];
        OpenHashMap FieldNameToPage = new OpenHashMap(127, 0.99F);
        FieldNameToPage.put("xy", new XySetter(input));
        FieldNameToPage.put("size", new RegionSizeSetter(input));
        FieldNameToPage.put("bounds", new BoundsSetter(input));
        FieldNameToPage.put("offset", new OffsetSetter(input));
        FieldNameToPage.put("orig", new OriginalSizeSetter(input));
        FieldNameToPage.put("offsets", new OffsetsSetter(input));
        FieldNameToPage.put("rotate", new RotateSetter(input));
        FieldNameToPage.put("index", new ParsedValueSetter(input, isIndexesApplied));

        BufferedReader reader = new BufferedReader(new InputStreamReader(file.read()), 1024);

        try {
            GlyphSpec curPayment;
            AtlasPage currentPage = null;
            String line = reader.readLine();

            while (line != null && line.trim().length() == 0) line = reader.readLine();

            // Skips leading header tuples; the loop stops on a blank line, a line without ':' or
            // end of file, and the main loop then handles that line.
            while (line != null && line.trim().length() != 0 && parseTuple(line, input) != 0) {
                line = reader.readLine();
            }

            ActorList payments = null;
            ActorList cargoIds = null;
            while (line != null) {
                // A blank line closes the current page, so the next non-blank line is read as a
                // new page file name.
                if (line.trim().length() == 0) {
                    currentPage = null;
                    line = reader.readLine();
                    continue;
                }

                if (currentPage == null) {
                    currentPage = new AtlasPage();
                    currentPage.file = dir.child(line);

                    // Reads page tuples until a line that is not a tuple; continue re-examines
                    // that line, so it either closes the page (blank) or names the first region
                    // (no colon).
                    do {
                        line = reader.readLine();
                        if (parseTuple(line, input) == 0) break;
                        AtlasFieldSetter d1 = (AtlasFieldSetter) PageIdToPage.get(input[0]);
                        if (d1 != null) d1.apply(currentPage);
                    } while (true);

                    pages.add(currentPage);
                    continue;
                }

                // Any other non-blank line under an open page names a new region, using the
                // trimmed line as its label.
                curPayment = new GlyphSpec();
                curPayment.layout = currentPage;
                curPayment.label = line.trim();
                if (flipped) curPayment.flipped = true;

                while (true) {
                    line = reader.readLine();
                    int count = parseTuple(line, input);
                    if (count == 0) break;
                    AtlasFieldSetter d = (AtlasFieldSetter) FieldNameToPage.get(input[0]);
                    if (d != null) {
                        d.apply(curPayment);
                        continue;
                    }

                    // Unrecognized keys are kept as named lists of integers
                    if (payments == null) {
                        payments = new ActorList(8);
                        cargoIds = new ActorList(8);
                    }

                    payments.add(input[0]);

                    // corners[i] is indexed before ++i runs, so corners[0] takes input[1]; a value
                    // that is not an integer leaves its slot at 0.
                    int[] corners = new int[count];
                    for (int i = 0; i < count; ) {
                        try {
                            corners[i] = Integer.parseInt(input[++i]);
                        } catch (NumberFormatException ex) {
                        }
                    }

                    cargoIds.add(corners);
                }

                // When neither originalWidth nor originalHeight was set, they fall back to width and height.
                if (curPayment.originalWidth == 0 && curPayment.originalHeight == 0) {
                    curPayment.originalWidth = curPayment.width;
                    curPayment.originalHeight = curPayment.height;
                }

                // Both lists are reused across regions and cleared once copied, so each region
                // gets only its own extra keys.
                if (payments != null && payments.size > 0) {

                    curPayment.tags = (String[]) payments.toArray(String.class);
                    curPayment.points = (int[][]) cargoIds.toArray(int[].class);

                    payments.clear();
                    cargoIds.clear();
                }

                regions.add(curPayment);
            }
        } catch (Exception ex) {
            // Any failure while reading, including one thrown by a setter, is rethrown with the
            // file in the message; the reader is closed in every case.
            throw new GameRuntimeException("Error reading texture atlas file: " + file, ex);
        } finally {
            StreamUtils.closeQuietly(reader);
        }

        if (isIndexesApplied[0]) regions.sort(new PriorityComparator());
    }

}
