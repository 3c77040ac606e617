/*
 * Decodes blocks of text records from an archive entry into strings, lazily and once per block.
 * loadBlock reads a record count and a seed word, then unmasks a table of offset and size pairs.
 * It decodes each record's 16-bit words with a rolling seed, maps glyph indices through a table
 * chosen by language, and turns control words into line breaks or brace tokens. remapIndex shifts
 * an index by region-specific ranges when the store is remapped or compressed. Decoded strings are
 * stored in texts[blockIndex][0].
 */
package app.ui;

import java.nio.ByteBuffer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class GlyphDecoder extends MessageStore {
   public static final Logger LOG = LoggerFactory.getLogger(GlyphDecoder.class);
   /**
    * Chosen once in the constructor: the zh table when the ROM reports language code zh, and the
    * default table otherwise.
    */
   public char[] glyphTable;

   public GlyphDecoder(RomBase rom, Category2 type, BufferSlice resOverride) {
      super(rom, type, resOverride);
      if ("zh".equals(rom.getLanguageCode())) {
         this.glyphTable = GlyphTables.zhGlyphs;
      } else {
         this.glyphTable = GlyphTables.defaultGlyphs;
      }
   }

   /**
    * Runs under the instance lock and decodes only while texts[blockIndex] is still null, so each
    * block is decoded once.
    */
   @Override
   public final synchronized void loadBlock(int blockIndex) {
      if (this.texts[blockIndex] == null) {
         BufferSlice entry = this.archive.readEntry(blockIndex);
         ByteBuffer res = entry.sliceBuffer(false);
         // The header holds a record count and a seed word, both read as signed shorts; a negative
         // count fails when the arrays are sized.
         short recordCount = res.getShort();
         int blockSeedBase = 765;
         int decoderSeed = res.getShort();
         blockSeedBase &= 65535;
         // The block seed is the header word times 765, kept to 16 bits; a header of 3 gives 2295.
         decoderSeed = decoderSeed * blockSeedBase & 65535;
         short[] words = new short[4];
         int[] offsets = new int[recordCount];
         int[] sizes = new int[recordCount];
         // The block slot is filled before decoding, so a record whose offset is out of range
         // stays null in it.
         this.texts[blockIndex] = new String[1][];
         this.texts[blockIndex][0] = new String[recordCount];
         int i = 0;
         int j = 0;

         // offset/length table, each pair masked with a per-record seed
         while (i < recordCount) {
            // Each pair is xored with the block seed times (record + 1), repeated in both 16-bit
            // halves; with block seed 2295, record 0 uses 0x08F708F7.
            int nextSeed = decoderSeed * (j + 1) & 65535;
            int seedPair = nextSeed | nextSeed << 16;
            int nextOffsetEncoded = res.getInt();
            int nextSizeEncoded = res.getInt();
            offsets[i] = nextOffsetEncoded ^ seedPair;
            sizes[i] = nextSizeEncoded ^ seedPair;
            i++;
            j++;
         }

         StringBuilder result = new StringBuilder();

         for (int record = 0; record < recordCount; record++) {
            /**
             * The word seed for a record body is (record + 1) × 596947 in 16 bits, so record 0
             * starts at 7123; it rises by 18749 after every word, which gives 25872 next.
             */
            int seedx = (record + 1) * 596947 & 65535;
            int offset = offsets[record];
            /**
             * An offset outside the buffer skips the record entirely; an offset equal to the limit
             * is accepted and decodes to an empty string.
             */
            if (res.limit() >= offset && offset >= 0) {
               res.position(offset);
               result.setLength(0);
               // Escape mode is reset for each record and, once set, lasts to the end of that
               // record.
               boolean escaped = false;

               // sizes[record] bounds the number of words read, and the remaining() check stops
               // early at the end of the buffer.
               for (int l = 0; l < sizes[record]; l++) {
                  if (res.remaining() >= 2) {
                     short ch = (short)(res.getShort() ^ seedx);
                     seedx = seedx + 18749 & 65535;
                     // A decoded word of -1 ends the record early.
                     if (ch == -1) {
                        break;
                     }

                     switch (ch) {
                        case -8192:
                           // Appends a newline unless the text already ends in two, so this case
                           // alone never adds more than one blank line.
                           if (result.length() < 2 || result.charAt(result.length() - 2) != '\n' || result.charAt(result.length() - 1) != '\n') {
                              result.append("\n");
                           }
                           break;
                        case -3840:
                           // following words hold packed 9-bit glyph indices
                           escaped = true;
                           break;
                        case -2: {
                           // words is cleared before each command, so any argument slot that is
                           // not read holds 0.
                           words[0] = 0;
                           words[1] = 0;
                           words[2] = 0;
                           words[3] = 0;
                           // The command word is unmasked with the current seed and its arguments
                           // with seeds continuing from the next step; seedx advances only after
                           // all of them are read.
                           short cmd = (short)(res.getShort() & 65535 ^ seedx);
                           int argSeed = seedx + 18749 & 65535;
                           words[0] = cmd;
                           int argCount;
                           // The argument count includes the command word itself: 4 by default or
                           // 3 when remapped, 3 for -256, -255 and 512 to 516, and 1 for 517 and
                           // 518, which read no arguments.
                           if (this.remapped) {
                              argCount = 3;
                           } else {
                              argCount = 4;
                           }

                           if (cmd != -256 && cmd != -255) {
                              switch (cmd) {
                                 case 512:
                                 case 513:
                                 case 514:
                                 case 515:
                                 case 516:
                                    argCount = 3;
                                    break;
                                 case 517:
                                 case 518:
                                    argCount = 1;
                                    break;
                                 default:
                                    break;
                              }
                           } else {
                              argCount = 3;
                           }

                           for (int m = 1; m < argCount; m++) {
                              words[m] = (short)(res.getShort() & 65535 ^ argSeed);
                              argSeed = argSeed + 18749 & 65535;
                           }

                           short command = words[0];
                           // Only 513 and the ranges 256–511 and 1536–1551 produce output, each
                           // showing words[2] as two-digit hex in braces, so 513 with words[2] of
                           // 5 appends {DELAY_05}; the other commands are consumed silently.
                           if (command != -256 && command != -255) {
                              switch (command) {
                                 case 512:
                                 case 514:
                                 case 515:
                                    break;
                                 case 513:
                                    result.append(Strings.builder("{DELAY_").append(String.format("%1$02X", words[2])).append("}").toString());
                                    break;
                                 default:
                                    if (command >= 256 && command < 512 || command >= 1536 && command < 1552) {
                                       short blockValue = words[2];
                                       result.append(Strings.builder("{").append(String.format("%1$02X", blockValue)).append("}").toString());
                                    }
                                    break;
                              }
                           }

                           seedx = argSeed;
                           break;
                        }
                        case 9660:
                        case 9661:
                           result.append("\n\n");
                           break;
                        default:
                           if (escaped) {
                              // 9-bit indices packed across consecutive words, 15 usable bits per word
                              int part = 0;
                              int bits = 0;

                              while (true) {
                                 // Once a word is used up, part exceeds 15, and subtracting 15
                                 // leaves the number of high bits of the straddling index found at
                                 // the bottom of the new word. These bits are shifted left by 9
                                 // minus part and ored onto bits. If zero bits are left, there is
                                 // no straddling index and decoding restarts at bit 0 of the new
                                 // word.
                                 if (part >= 15) {
                                    if ((part -= 15) > 0) {
                                       int cid = bits | (ch & 65535) << 9 - part & 511;
                                       // An index whose low eight bits are all set ends this run
                                       // of packed words, though escape mode stays on for later
                                       // words.
                                       if ((cid & 255) == 255) {
                                          break;
                                       }

                                       // Indices 0 and 1 emit nothing, 480 and 481 emit fixed
                                       // two-letter strings, and indices past the table are
                                       // dropped.
                                       if (cid != 0 && cid != 1) {
                                          if (cid < this.glyphTable.length) {
                                             switch (cid) {
                                                case 480:
                                                   result.append("PK");
                                                   break;
                                                case 481:
                                                   result.append("MN");
                                                   break;
                                                default:
                                                   result.append(this.glyphTable[cid]);
                                             }
                                          } else {
                                             String.format("%1$02X", ch);
                                             LOG.getClass();
                                          }
                                       }
                                    }
                                 } else {
                                    int cipher16x = ch & 65535;
                                    // Worked case: at part 0 the index is bits 0–8, bits 9–15 are
                                    // saved in bits, and part moves to 18; after the next word is
                                    // read, part becomes 3, the saved index is completed, and the
                                    // following index starts at bit 3.
                                    int cid = cipher16x >> part & 511;
                                    if ((cid & 255) == 255) {
                                       break;
                                    }

                                    if (cid != 0 && cid != 1) {
                                       if (cid < this.glyphTable.length) {
                                          switch (cid) {
                                             case 480:
                                                result.append("PK");
                                                break;
                                             case 481:
                                                result.append("MN");
                                                break;
                                             default:
                                                result.append(this.glyphTable[cid]);
                                          }
                                       } else {
                                          String.format("%1$02X", ch);
                                          LOG.getClass();
                                       }
                                    }

                                    int nextPart = part + 9;
                                    if (nextPart < 15) {
                                       bits = cipher16x >> nextPart & 511;
                                       part = nextPart + 9;
                                    } else {
                                       part = nextPart;
                                    }

                                    if (res.remaining() < 2) {
                                       break;
                                    }

                                    // Each extra word consumed here advances the seed and counts
                                    // against sizes[record] through l.
                                    ch = (short)(res.getShort() ^ seedx);
                                    seedx = seedx + 18749 & 65535;
                                    l++;
                                 }
                              }
                           } else if (ch != 0 && ch != 1) {
                              // Outside escape mode the decoded word itself is the table index;
                              // negative or too-large values produce no text and are passed to
                              // MissingGlyphs.report.
                              if (ch >= 0 && ch < this.glyphTable.length) {
                                 switch (ch) {
                                    case 480:
                                       result.append("PK");
                                       break;
                                    case 481:
                                       result.append("MN");
                                       break;
                                    default:
                                       result.append(this.glyphTable[ch]);
                                 }
                              } else {
                                 this.remapIndex(blockIndex);
                                 String.format("%1$02X", ch);
                                 MissingGlyphs.report(ch, true);
                                 LOG.getClass();
                              }
                           }
                           break;
                     }
                  }
               }

               this.texts[blockIndex][0][record] = result.toString();
            }
         }
      }
   }

   /**
    * Returns the index unchanged unless the store is remapped or compressed. In that case regions
    * 3 and 4 subtract an amount that depends on the range, a few exact indices map to fixed values
    * or -1, and any other region keeps the index.
    */
   @Override
   public final int remapIndex(int index) {
      if (!this.remapped && !this.compressed) {
         return index;
      } else {
         int cid;
         // In region 3, indices up to 12 are kept; for example 400 falls in the range ending at
         // 412 and becomes 396, while 393 maps straight to 390.
         if (super.settings.getRegion() == 3) {
            if (index > 12) {
               if (index <= 386) {
                  cid = 1;
               } else if (index <= 392) {
                  cid = 2;
               } else {
                  if (index == 393) {
                     return 390;
                  }

                  if (index <= 412) {
                     cid = 4;
                  } else {
                     if (index == 413) {
                        return 408;
                     }

                     // The compressed and uncompressed tables differ from 414 on: compressed
                     // subtracts 5 through 11 by range, while uncompressed sends 414 to -1 and
                     // subtracts 6 through 12.
                     if (this.compressed) {
                        if (index <= 610) {
                           cid = 5;
                        } else if (index <= 619) {
                           cid = 6;
                        } else if (index <= 626) {
                           cid = 7;
                        } else if (index <= 628) {
                           cid = 8;
                        } else if (index <= 630) {
                           cid = 9;
                        } else if (index > 647 && index <= 662) {
                           cid = 11;
                        } else {
                           cid = 10;
                        }
                     } else {
                        if (index == 414) {
                           return -1;
                        }

                        if (index <= 610) {
                           cid = 6;
                        } else if (index <= 619) {
                           cid = 7;
                        } else if (index <= 626) {
                           cid = 8;
                        } else if (index <= 628) {
                           cid = 9;
                        } else if (index <= 630) {
                           cid = 10;
                        } else if (index <= 647) {
                           cid = 11;
                        } else {
                           cid = 12;
                        }
                     }
                  }
               }
            } else {
               cid = 0;
            }

            index -= cid;
         } else if (super.settings.getRegion() == 4) {
            if (index > 15) {
               if (this.compressed) {
                  if (index <= 216) {
                     cid = 1;
                  } else if (index <= 219) {
                     cid = 2;
                  } else {
                     // In the compressed table, 220 and 221 both map to 219, and 222 to 224 map to
                     // 220.
                     if (index == 220 || index == 221) {
                        return 219;
                     }

                     if (index <= 224) {
                        return 220;
                     }

                     if (index <= 237) {
                        cid = 4;
                     } else if (index <= 720) {
                        cid = 5;
                     } else if (index <= 730) {
                        cid = 6;
                     } else if (index > 750 && index <= 772) {
                        cid = 8;
                     } else {
                        cid = 7;
                     }
                  }
               } else if (index <= 38) {
                  cid = 1;
               } else if (index <= 216) {
                  cid = 2;
               } else if (index <= 219) {
                  cid = 3;
               } else {
                  if (index == 220 || index == 221) {
                     return 218;
                  }

                  if (index <= 224) {
                     return 219;
                  }

                  if (index <= 237) {
                     cid = 5;
                  } else {
                     if (index == 239) {
                        return -1;
                     }

                     if (index <= 510) {
                        cid = 7;
                     } else {
                        if (index == 511) {
                           return -1;
                        }

                        if (index <= 602) {
                           cid = 8;
                        } else {
                           if (index == 603) {
                              return -1;
                           }

                           if (index <= 720) {
                              cid = 9;
                           } else if (index <= 730) {
                              cid = 10;
                           } else if (index <= 750) {
                              cid = 11;
                           } else if (index <= 810) {
                              cid = 12;
                           } else {
                              if (index == 811) {
                                 return -1;
                              }

                              cid = 13;
                           }
                        }
                     }
                  }
               }

               index -= cid;
            } else {
               cid = 0;
            }
         }

         return index;
      }
   }
}
