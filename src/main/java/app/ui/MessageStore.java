/*
 * Decodes and serves the strings of a packed text archive, addressed by group (archive entry),
 * subgroup (row) and index (column). Each accessor first passes the group through remapIndex and
 * bounds-checks it. On first use of a group it calls loadBlock, which decodes the whole block into
 * texts and its per-string attribute words into attributes. Out-of-range lookups give "--" or an
 * empty array instead of throwing. When the remapped and twoColumn flags set by the constructor
 * are both true, getString reads the static defaultPage subgroup.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * Provides an interface for accessing all of the games text.
 */
public class MessageStore
{
  /**
   * Built by the no-argument constructor with zero groups, so every lookup on it falls out of
   * range.
   */
  public static final MessageStore EMPTY        = new MessageStore();
  /**
   * One shared zero-length array, returned by getStrings for any out-of-range group.
   */
  public static final String[]          EMPTY_LINES  = new String[0];

  /**
   * Static, so a single value is shared by every store; it is used as the subgroup only when
   * remapped and twoColumn are both true.
   */
  public static int                     defaultPage = 0;

  public RomBase           settings;

  public Category2             textMode;

  /* The loaded text packs */
  public PackFile                      archive;

  /* Text content. First level chooses group, second chooses subgroup and
   * last level contains strings for each item. */
  public String[][][]                  texts;

  /* Attribute values read alongside each string. */
  public short[][][]                   attributes;

  /**
   * remapped turns on remapIndex's permutation and, together with twoColumn, the defaultPage
   * override; compressed is stored but not read in this class.
   */
  public boolean                       remapped;
  public boolean                       twoColumn;
  public boolean                       compressed;

  /**
   * @param settings
   *          The games settings.
   * @param textMode
   *          The type of text store.
   * @param source
   *          The archive containing the text.
   */
  public MessageStore(RomBase settings, Category2 textMode, BufferSlice source)
  {
    this.textMode = textMode;
    this.settings = settings;
    this.remapped = settings.isJapanese();
    this.compressed = settings.isKorean();
    this.twoColumn = settings.getRegion() == 2;

    this.archive = new PackFile(source);
    // Both arrays get one slot per archive entry, left null until loadBlock fills that slot.
    this.texts = new String[archive.size()][][];
    this.attributes = new short[archive.size()][][];
  }

  /**
   * Leaves archive null and all flags false; with zero groups, loadBlock is never reached.
   */
  public MessageStore()
  {
    this.textMode = Category2.MESSAGES;
    this.settings = null;
    this.texts = new String[0][0][0];
    this.attributes = new short[0][0][0];
  }

  /**
   * Gets a string contained in this store.
   * @param group     The group the text is in.
   * @param subgroup  The subgroup of the text.
   * @param index     The string index in the subgroup.
   * @return          The string at that location.
   */
  public final String getString(int group, int subgroup, int index)
  {
    // The remapped value is what gets bounds-checked and loaded, so a caller's group number may
    // select a different archive entry.
    group = this.remapIndex(group);
    if (group < 0 || group >= texts.length)
    {
      return "--";
    }
    // The subgroup passed in is ignored in this mode.
    if (remapped && twoColumn)
    {
      subgroup = defaultPage;
    }

    // This null check runs outside the lock; loadBlock repeats it under synchronization so that a
    // block is decoded once.
    if (texts[group] == null)
    {
      this.loadBlock(group);
    }
    if (subgroup < 0 || subgroup >= texts[group].length)
    {
      return "--";
    }
    else
    {
      // For example, a row with 3 columns returns indexes 0 to 2 and gives "--" for 3 or -1.
      return index >= 0 && index < texts[group][subgroup].length ? texts[group][subgroup][index]
          : "--";
    }
  }

  /**
   * Set a string in this store to some new value.
   * @param group     The group the new string is in.
   * @param subgroup  The subgroup of the new string.
   * @param value     The new string value.
   * @param index     The index in the subgroup.
   */
  public final void setString(int group, int subgroup, String value, int index)
  {
    // Unlike getString, the subgroup is used as given even when remapped and twoColumn are set,
    // and out-of-range writes are dropped silently.
    group = this.remapIndex(group);
    if (group < 0 || group >= texts.length)
    {
      return;
    }

    if (texts[group] == null)
    {
      this.loadBlock(group);
    }
    if (subgroup < 0 || subgroup >= texts[group].length)
    {
      return;
    }
    else
    {
      if (index >= 0 && index < texts[group][subgroup].length)
      {
        texts[group][subgroup][index] = value;
      }

      return;
    }
  }

  /**
   * Gets the strings in a group.
   * @param group  The group index to get.
   * @return       The string array for the group.
   */
  public final String[] getStrings(int group)
  {
    // The subgroup is chosen before remapping, and a defaultPage that is out of range for the
    // block falls back to row 0.
    int subgroup = remapped && twoColumn ? defaultPage : 0;
    group = this.remapIndex(group);
    if (group >= 0 && group < texts.length)
    {
      if (texts[group] == null)
      {
        this.loadBlock(group);
      }
      if (subgroup < 0 || subgroup >= texts[group].length)
      {
        subgroup = 0;
      }
      // The live row array is returned, so a caller who changes its entries changes later
      // getString results.
      return texts[group][subgroup];
    }
    else
    {
      return EMPTY_LINES;
    }
  }

  /**
   * Loads and decodes a block of text from the archive.
   */
  public synchronized void loadBlock(int block)
  {
    // Checked again here, under the lock, because callers test for null before calling.
    if (texts[block] != null)
    {
      return;
    }
    // The block begins with a row count and a column count as 16-bit values, then two 32-bit words
    // that are skipped, then one 32-bit buffer offset per row.
    ByteBuffer buffer = archive.readEntry(block).sliceBuffer(false);
    /* Load headers and allocate. */
    short rows = buffer.getShort();
    short columns = buffer.getShort();
    buffer.getInt();
    buffer.getInt();
    int[] rowOffsets = new int[rows];
    String[][] blockTexts = new String[rows][columns];
    // attributes for the block is filled while the rows are read, but texts gets the block only at
    // the very end.
    attributes[block] = new short[rows][columns];
    for (int row = 0; row < rows; row++)
    {
      rowOffsets[row] = buffer.getInt();
    }
    short[] control = new short[3];
    StringBuilder text = new StringBuilder();
    /* Process each row. */
    for (int row = 0; row < rows; row++)
    {
      // The seed is reset for every row, and each later column starts from a key advanced by a
      // fixed step.
      int rowKey = 31881;
      buffer.position(rowOffsets[row]);
      // A row starts with a skipped 32-bit word, then one entry per column: a 32-bit offset
      // relative to the row, a 16-bit length in words and a 16-bit attribute.
      buffer.getInt();
      int[] offsets = new int[columns];
      short[] lengths = new short[columns];
      for (int column = 0; column < columns; column++)
      {
        offsets[column] = buffer.getInt();
        lengths[column] = buffer.getShort();
        attributes[block][row][column] = buffer.getShort();
      }
      /* Process strings. */
      for (int column = 0; column < columns; column++)
      {
        text.setLength(0);
        buffer.position(rowOffsets[row] + offsets[column]);

        int packed = 0;
        int key = rowKey;
        // lengths counts 16-bit words, not characters; the packed path also advances index for
        // each extra word it reads.
        for (int index = 0; index < lengths[column]; index++)
        {
          // Each word is XORed with the running key, and the result is compared against the fixed
          // control values below.
          short value = (short) (buffer.getShort() ^ key);
          // Once the packed marker has been seen, each later word of this string is read as a
          // stream of 9-bit characters.
          if (packed != 0)
          {
            /* Characters are packed as 9-bit values. */
            int shift = 0;
            int carry = 0;

            while (true)
            {
              // shift is the bit position of the next character; from shift 0, the first character
              // is bits 0 to 8, the top 7 bits become carry and shift becomes 18. The next word is
              // then read, and 18 minus 16 leaves 2, so that word's low 2 bits join the carry to
              // make the next character.
              int bits = value & 0xffff;
              if (shift >= 16)
              {
                if ((shift -= 16) > 0)
                {
                  int character = carry | bits << 9 - shift & 0x1ff;
                  // A character whose low byte is all ones ends the packed run, and characters 0
                  // and 1 are skipped.
                  if ((character & 0xff) == 255)
                  {
                    break;
                  }
                  if (character != 0 && character != 1)
                  {
                    text.append((char) character);
                  }
                }
              }
              else
              {
                int character = bits >> shift & 0x1ff;
                if ((character & 0xff) == 255)
                {
                  break;
                }
                if (character != 0 && character != 1)
                {
                  text.append((char) character);
                }
                int next = shift + 9;
                if (next < 16)
                {
                  carry = bits >> next & 0x1ff;
                  next += 9;
                  shift = next;
                }
                else
                {
                  shift = next;
                }
                key = (key << 3 | key >> 13) & 0xffff;
                // Stops at the end of the buffer instead of reading past it.
                if (buffer.remaining() < 2)
                {
                  break;
                }
                value = (short) (buffer.getShort() ^ key);
                // The extra word counts toward the string's length.
                index++;
              }
            }
          }
          else if (value == -1)
          {
            break;
          }
          else if (value == -2)
          {
            // -2 adds a newline unless the text already ends with two, so repeated markers stop at
            // one blank line.
            if (text.length() < 2
                || text.charAt(text.length() - 2) != '\n'
                || text.charAt(text.length() - 1) != '\n')
            {
              text.append("\n");
            }
          }
          else if (value == -3840)
          {
            // Switches the rest of this string to 9-bit packed decoding.
            packed = 1;
          }
          else if (value == -4096)
          {
            control[0] = 0;
            control[1] = 0;
            control[2] = 0;
            // A control sequence reads up to three more words, rotating the key before each one; a
            // zero word ends it early and leaves the remaining slots at 0.
            for (int part = 0; part < 3; part++)
            {
              key = (key << 3 | key >> 13) & 0xffff;
              short word = (short) (buffer.getShort() ^ key);
              if (word == 0)
              {
                break;
              }
              control[part] = word;
            }

            // control[0] decides the output: the listed codes add nothing, two codes add a blank
            // line, one adds a delay tag and any other adds a generic tag. Both tags print
            // control[2] as at least two uppercase hex digits, for example 10 gives {DELAY_0A}.
            switch (control[0])
            {
              case -256:
              case -17152:
              case -17151:
              case -17150:
              case -17149:
              case -17148:
              case -17147:
              case -16893:
              case -16892:
              case -16891:
              case -16890:
              case -16889:
              case -16888:
              case -16887:
                break;

              case -16896:
              case -16895:
                text.append("\n\n");
                break;

              case -16894:
                text.append(Strings.builder("{DELAY_")
                    .append(String.format("%1$02X", control[2])).append("}").toString());
                break;

              default:
                text.append(Strings.builder("{")
                    .append(String.format("%1$02X", control[2])).append("}").toString());
                break;
            }
          }
          else if (value == 9325)
          {
            // Four codes map to fixed output: two sign characters and two two-letter strings.
            text.append('\u2642');
          }
          else if (value == 9326)
          {
            text.append('\u2640');
          }
          else if (value == 9350)
          {
            text.append("PK");
          }
          else if (value == 9351)
          {
            text.append("MN");
          }
          else if (value < 0 || value > 10)
          {
            // Any other value outside 0 to 10 is appended as the char with the same 16 bits, and
            // values 0 to 10 are dropped.
            text.append((char) value);
          }
          // Rotates the key left by 3 within 16 bits before the next word; for example 0x8001
          // becomes 0x000C.
          key = (key << 3 | key >> 13) & 0xffff;
        }

        // Advances the per-column seed and wraps it to 16 bits, so a sum of 70000 becomes 4464.
        if ((rowKey += 10627) > 65535)
        {
          rowKey -= 65536;
        }
        blockTexts[row][column] = text.toString();
      }
    }
    // Set only after every string has decoded, so the non-null check at the top sees either no
    // block or a complete one.
    texts[block] = blockTexts;
  }

  /**
   * Remaps the index of a string in japanese games.
   * 
   * @param index
   *          The text or block index.
   * @return The new index.
   */
  public int remapIndex(int index)
  {
    // The index is permuted only when remapped is set and the mode is not STORYLINE.
    if (!remapped)
    {
      return index;
    }
    else if (this.textMode == Category2.STORYLINE)
    {
      return index;
    }
    else
    {
      // For example, 1 becomes 4 and 17 becomes 1, 34 and 35 swap, and 202, 203 and 204 rotate; 12
      // and any unlisted index are returned unchanged.
      switch (index)
      {
      case 0:
        return 0;
      case 1:
        return 4;
      case 2:
        return 5;
      case 3:
        return 6;
      case 4:
        return 7;
      case 5:
        return 8;
      case 6:
        return 9;
      case 7:
        return 10;
      case 8:
        return 11;
      case 9:
        return 12;
      case 10:
        return 13;
      case 11:
        return 14;
      case 12:
      default:
        break;
      case 13:
        return 15;
      case 14:
        return 16;
      case 15:
        return 17;
      case 16:
        return 18;
      case 17:
        return 1;
      case 18:
        return 2;
      case 19:
        return 3;
      case 20:
        return 21;
      case 24:
        return 25;
      case 25:
        return 26;
      case 34:
        return 35;
      case 35:
        return 34;
      case 202:
        return 203;
      case 203:
        return 204;
      case 204:
        return 202;
      }
      return index;
    }
  }
}
