/*
 * Builds the lane cells of a tile map from the layout that mapData holds for this map's kind and
 * id, and answers cellAt and findNearestCell from them. rebuildLayout creates one TileMap2 grid of
 * Vehicle cells per lane and places each cell on a straight or curved path between the lane's
 * start and end points. It then links cells to their in-lane neighbours with handleEvent, and
 * finally links cells of different lanes that meet at a shared point. The constructor runs
 * rebuildLayout then linkCells, and every applyUpdate reruns rebuildLayout. linkCells loads tile
 * records and checks that footer blocks agree on one cache key and version.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TileGridLayout extends TileSet {
   /**
    * Same source given to the base constructor; rebuildLayout reads its layouts and layerDefs, and
    * linkCells and createCell look footer blocks up in it.
    */
   public TileSource mapData;
   /**
    * Flat list of every Vehicle built by the last rebuildLayout; cleared at the start of each
    * rebuild and scanned by findNearestCell.
    */
   public ArrayList cellList = new ArrayList();
   /**
    * One TileMap2 per lane, indexed by the lane's kind rather than its position in the lanes
    * array; empty when no layout applies.
    */
   public TileMap2[] layerData = new TileMap2[0];
   /**
    * Layout used by the last rebuild, or null when mapTypeIndex gave an index outside layerDefs.
    */
   public PointDataFile currentLayout = null;

   public TileGridLayout(TileSource source, short id, byte kind, short variant, ShortShortMap remap) {
      super(source, id, kind, variant, remap);
      this.mapData = source;
      // mapData is assigned before this call because rebuildLayout reads layouts and layerDefs
      // from it.
      this.rebuildLayout();
      this.linkCells();
   }

   @Override
   public final boolean isAvailable() {
      // A non-null info record is enough; without one, the answer falls to the client bag state's
      // flag check for this kind.
      boolean hasRecord = this.info != null;
      if(hasRecord) {
         return true;
      } else if(!GameClient.gameHandle.bagState.hasFlag(this.kind, (short)2403)) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public final void applyUpdate(RecordBase record) {
      // Every record update rebuilds the lane cells from scratch. Vehicle objects held from
      // before are no longer in layerData or cellList.
      super.applyUpdate(record);
      this.rebuildLayout();
   }

   @Override
   public final void linkCells() {
      super.linkCells();

      for(short row = 0; row < this.grid.rows; ++row) {
         for(short column = 0; column < this.grid.columns; ++column) {
            // Tile records are fetched only when loadTiles is set and the id is non-negative,
            // otherwise the slot is left as it was; writeBody runs on each non-null record the
            // bank returns.
            if(this.loadTiles && this.grid.tileIds[row][column] >= 0) {
               this.records[row][column] = this.tileImages.getCellBank(this.grid.tileIds[row][column]);
               int tileId = this.grid.tileIds[row][column];
               RecordBase record = this.records[row][column];
               if(record != null) {
                  record.writeBody();
               }
            }

            if(this.grid.footerIds[row][column] >= 0) {
               short footerId = (short)this.grid.footerIds[row][column];
               // Footer ids go through idRemap before lookup. createCell applies the same remap,
               // so both see the same block.
               if(this.idRemap.contains(footerId)) {
                  footerId = this.idRemap.get(footerId);
               }

               BoardPlanes footer = (BoardPlanes)this.mapData.lookup(footerId);
               // The first footer seeds the expected cacheKey and cacheVersion. A footer whose
               // pair is 0 and 0 leaves them unset, so the next footer seeds them instead.
               if(this.footerSize == 0 && this.footerVersion == 0) {
                  this.footerSize = footer.cacheKey;
                  this.footerVersion = footer.cacheVersion;
               }

               // Every later footer must match the seeded pair exactly; one differing block aborts
               // the whole link pass with this exception.
               if(this.footerSize != footer.cacheKey || this.footerVersion != footer.cacheVersion) {
                  throw new RuntimeException("Matrix has mismatching footer sizes");
               }

               short[][][][] frames = footer.planes;
               // maxFrames only grows, ending as the largest planes length among all footers seen.
               if(frames.length > this.maxFrames) {
                  this.maxFrames = frames.length;
               }
            }
         }
      }

   }

   @Override
   public final void createCell(short row, short column) {
      if(this.grid.footerIds[row][column] >= 0) {
         short footerId = (short)this.grid.footerIds[row][column];
         if(this.idRemap.contains(footerId)) {
            footerId = this.idRemap.get(footerId);
         }

         BoardPlanes footer = (BoardPlanes)this.mapData.lookup(footerId);
         // One TileSection per cell with a non-negative footer id; cells with a negative id get no
         // entry here.
         this.footers[row][column] = new TileSection(row, column, this, footer, this.grid);
      }

   }

   /**
    * lookupTile with the result narrowed to TileData. Any other RecordBase from the base lookup
    * throws ClassCastException.
    */
   public final TileData getTile(int row, int column) {
      return (TileData)super.lookupTile(row, column);
   }

   @Override
   public final Vehicle cellAt(byte layer, short row, short column) {
      // Returns null for any layer, row or column outside the grid, so neighbour lookups at lane
      // edges hand null to handleEvent. The column is signed and layers is subtracted to get the
      // array index: with layers at -2, column 1 reads index 3.
      return layer >= 0 && layer < this.layerData.length?(row >= 0 && row < this.layerData[layer].tiles.length && (short)(column - this.layerData[layer].layers) >= 0 && (short)(column - this.layerData[layer].layers) < this.layerData[layer].tiles[row].length?this.layerData[layer].tiles[row][(short)(column - this.layerData[layer].layers)]:null):null;
   }

   @Override
   public final Unit2 findNearestCell(float x, float y, float z) {
      // Linear scan over cellList by straight-line distance; returns null when the list is empty,
      // and on a tie the earlier cell wins because the comparison is strict.
      Unit2 nearest = null;
      float best = 3.4028235E38F;
      Iterator iterator = this.cellList.iterator();

      while(iterator.hasNext()) {
         Vehicle cell = (Vehicle)iterator.next();
         float distance;
         if((distance = cell.position.dst(x, y, z)) < best) {
            best = distance;
            nearest = cell;
         }
      }

      return nearest;
   }

   public final void rebuildLayout() {
      // The same index selects both the layout and its layer definitions; the range check below
      // uses the length of layerDefs.
      short layoutIndex = PointDataFile.mapTypeIndex(this.kind, this.id);
      // A negative index means this mapType has no layout for the active variant, and the layout
      // is left empty.
      // So is a layout without layer definitions, since they size and fill every lane.
      if(layoutIndex < 0 || layoutIndex >= this.mapData.layerDefs.length) {
         this.currentLayout = null;
         this.layerData = new TileMap2[0];
         this.cellList.clear();
      } else {
         this.currentLayout = this.mapData.layouts[layoutIndex];
         // Sized by lane count; each lane's grid is then stored at its kind index.
         this.layerData = new TileMap2[this.currentLayout.lanes.length];
         this.cellList.clear();
         LayerDefs layerDefs = layoutIndex >= this.mapData.layerDefs.length?null:this.mapData.layerDefs[layoutIndex];
         RecordHeader[] lanes = this.currentLayout.lanes;

         for(int laneIndex = 0; laneIndex < lanes.length; ++laneIndex) {
            RecordHeader lane = lanes[laneIndex];
            // Raised lanes take the straight placement even when the anchor has a curve mode, and
            // get a per-row height bump afterwards.
            boolean raised = layoutIndex == 2 && (lane.kind == 8 || lane.kind == 19);

            PointDef[] points = this.currentLayout.points;
            // The lane header's fields are used as indices: version picks the start point, flags
            // the end point, length the anchor and kind the layer definition.
            PointDef startPoint = points[lane.version];
            PointDef endPoint = points[lane.flags];
            AnchorRecord anchor = this.currentLayout.anchors[lane.length];
            byte kind = lane.kind;
            LayerDef layerDef = layerDefs.definitions[kind];
            int laneCount = layerDef.laneCount;
            // Columns are centred on zero: laneCount 5 gives firstLane -2 and columns -2 to 2;
            // laneCount 4 also gives -2, so columns run -2 to 1.
            short firstLane = (short)(-laneCount / 2);
            int rowCount = layerDef.rowCount;
            this.layerData[kind] = new TileMap2(lane, rowCount, laneCount, firstLane);
            Vector3 end = endPoint.position.cpy();
            Vector3 start = startPoint.position.cpy();
            // sub changes the end copy in place, so direction and end are the same vector, holding
            // end minus start.
            Vector3 direction = end.sub(start.x, start.y, start.z);
            Vector3 flatStart = startPoint.position.cpy();
            Vector3 flatEnd = endPoint.position.cpy();
            // Flattened copies measure radii and angles on the XZ plane only.
            flatStart.y = 0.0F;
            flatEnd.y = 0.0F;
            Vector3 center = new Vector3(anchor.centerX, 0.0F, anchor.centerZ);
            // Heading in degrees measured from +Z toward +X and wrapped to 0..360: direction
            // (1,0,0) gives 90, while (-1,0,0) gives -90 and then 270.
            float heading = (float)Math.atan2(direction.x, direction.z) * 57.295776F;
            if(heading < 0.0F) {
               heading += 360.0F;
            }

            for(short laneStep = 0; laneStep < laneCount; ++laneStep) {
               short column = (short)(firstLane + laneStep);

               for(short row = 0; row < rowCount; ++row) {
                  short[][][] tileData = layerDef.tileData;
                  // Each cell takes two tile ids, from the first two planes of the layer
                  // definition at its row and lane step.
                  short firstId = tileData[0][row][laneStep];
                  short secondId = tileData[1][row][laneStep];
                  Vehicle cell = new Vehicle(this, row, column, kind, firstId, secondId);
                  cell.lane = lane;
                  this.layerData[kind].tiles[row][laneStep] = cell;
                  this.cellList.add(cell);
                  Vector3 position = cell.position;
                  int curveMode;
                  // Curved placement needs a non-zero curveMode and a lane that isn't raised; only
                  // modes 1 and 2 are handled, so any other non-zero mode leaves position and
                  // rotation unset here.
                  if((curveMode = anchor.curveMode) != 0 && !raised) {
                     // curved lanes are placed on an arc around the anchor
                     if(curveMode == 1 || curveMode == 2) {
                        // Radii are the flat distances from the anchor centre to the lane's end
                        // and start points.
                        float baseEndRadius = flatEnd.dst(anchor.centerX, 0.0F, anchor.centerZ);
                        float baseStartRadius = flatStart.dst(anchor.centerX, 0.0F, anchor.centerZ);
                        Vector3 toStart = new Vector3(center).sub(flatStart.x, flatStart.y, flatStart.z);
                        float rawStartAngle = (float)Math.atan2(toStart.z, toStart.x) * 57.295776F;
                        Vector3 toEnd = new Vector3(center).sub(flatEnd.x, flatEnd.y, flatEnd.z);
                        // Angles come from the centre-minus-point vector, shifted by -90 degrees
                        // and wrapped into 0..360.
                        float endAngle = (float)Math.atan2(toEnd.z, toEnd.x) * 57.295776F - 90.0F;
                        float startAngle = rawStartAngle - 90.0F;
                        if(startAngle < 0.0F) {
                           startAngle += 360.0F;
                        }

                        if(endAngle < 0.0F) {
                           endAngle += 360.0F;
                        }

                        boolean flipped = false;
                        // Unwrapping keeps the gap under 180 degrees: start 350 and end 10 differ
                        // by 340, so end becomes 370 and the arc passes through 0 rather than
                        // sweeping back.
                        if(endAngle - startAngle > 180.0F) {
                           startAngle += 360.0F;
                        }

                        if(startAngle - endAngle > 180.0F) {
                           endAngle += 360.0F;
                        }

                        float endRadius;
                        float startRadius;
                        // The lane offset is added to or subtracted from both radii depending on
                        // the sweep direction, so lanes spread to the same side either way; with
                        // laneCount 3, laneStep 0 gives offset -1 and laneStep 2 gives 1. flipped
                        // marks the reversed sweep for a half turn below.
                        if(startAngle > endAngle) {
                           float offset = laneStep - laneCount / 2;
                           endRadius = baseEndRadius + offset;
                           startRadius = baseStartRadius + offset;
                           flipped = true;
                        } else {
                           float offset = laneStep - laneCount / 2;
                           endRadius = baseEndRadius - offset;
                           startRadius = baseStartRadius - offset;
                        }

                        // progress runs from 0 up to but not including 1: rowCount 4 gives 0,
                        // 0.25, 0.5 and 0.75.
                        float progress = (float)row / rowCount;
                        float radius = Lerp.interpolate(endRadius, startRadius, progress, startRadius);
                        float angle = Lerp.interpolate(endAngle, startAngle, progress, startAngle);
                        // angle + 270 equals the interpolated raw angle plus 180, modulo 360; the
                        // raw angles point from the lane points to the centre, so this points from
                        // the centre out toward the lane before cos and sin apply the radius.
                        double radians = (angle + 270.0F) * MathUtils.degreesToRadians;
                        position.x = (float)(Math.cos(radians) * radius + center.x);
                        float endY = endPoint.position.y;
                        float startY = startPoint.position.y;
                        position.y = Lerp.interpolate(endY, startY, progress, startY);
                        position.z = (float)(Math.sin(radians) * radius + center.z);
                        // Cell rotation follows the negated arc angle, turned half a turn when the
                        // sweep is reversed.
                        cell.rotation = -angle;
                        if(flipped) {
                           cell.rotate(180.0F);
                        }

                        // Lane offsets 1, 3 and 4 add a further -90, -270 or -180 degree turn, and
                        // any other value adds none; the same cases choose the neighbour sides in
                        // the linking loop.
                        switch(lane.offset) {
                        case 1:
                           cell.rotate(-90.0F);
                           break;
                        case 3:
                           cell.rotate(-270.0F);
                           break;
                        case 4:
                           cell.rotate(-180.0F);
                           break;
                        default:
                           break;
                        }
                     }
                  } else {
                     // Straight lanes: a (0, 0, column) vector rotated about Y by heading + 270
                     // gives this column's sideways offset from the lane's centre line.
                     position.set(0.0F, 0.0F, column);
                     position.rotate(Vector3.Y, heading + 270.0F);
                     float progress = (float)row / rowCount;
                     Vector3 endPosition = endPoint.position;
                     Vector3 startPosition = startPoint.position;
                     // The offset is added to the point progress of the way from start to end, so
                     // row 0 sits on the start point and the last row stops one row short of the
                     // end.
                     position.x += (endPosition.x - startPosition.x) * progress + startPosition.x;
                     position.y += (endPosition.y - startPosition.y) * progress + startPosition.y;
                     position.z += (endPosition.z - startPosition.z) * progress + startPosition.z;
                     // Straight cells face heading - 90, while curved cells use the negated arc
                     // angle.
                     cell.rotation = heading - 90.0F;
                     switch(lane.offset) {
                     case 1:
                        cell.rotate(-90.0F);
                        break;
                     case 3:
                        cell.rotate(-270.0F);
                        break;
                     case 4:
                        cell.rotate(-180.0F);
                        break;
                     default:
                        break;
                     }

                     // Raised lanes rise and fall across rows: 0.5 for rows 1 and 6, 1.0 for rows
                     // 2 and 5, 1.5 for rows 3 and 4, and nothing for any other row.
                     if(raised) {
                        float lift = 0.0F;
                        switch(row) {
                        case 1:
                        case 6:
                           lift = 0.5F;
                           break;
                        case 2:
                        case 5:
                           lift = 1.0F;
                           break;
                        case 3:
                        case 4:
                           lift = 1.5F;
                           break;
                        default:
                           break;
                        }

                        position.y += lift;
                     }
                  }
               }
            }

            // Linking runs as a separate loop because cellAt reads the grid, which must hold every
            // cell of the lane before any neighbour is looked up.
            for(short laneStep = 0; laneStep < laneCount; ++laneStep) {
               for(short row = 0; row < rowCount; ++row) {
                  short column = (short)(firstLane + laneStep);
                  Vehicle cell = this.cellAt(kind, row, column);
                  // Side numbers 0 to 3 map to row or column steps according to lane.offset, the
                  // same cases that rotated the cells; the default maps sides 0 and 1 to column +
                  // 1 and column - 1, and sides 3 and 2 to row + 1 and row - 1.
                  switch(lane.offset) {
                  case 1:
                     cell.handleEvent((byte)0, this.cellAt(kind, (short)(row - 1), column));
                     cell.handleEvent((byte)1, this.cellAt(kind, (short)(row + 1), column));
                     cell.handleEvent((byte)3, this.cellAt(kind, row, (short)(column + 1)));
                     cell.handleEvent((byte)2, this.cellAt(kind, row, (short)(column - 1)));
                     break;
                  case 3:
                     cell.handleEvent((byte)0, this.cellAt(kind, (short)(row + 1), column));
                     cell.handleEvent((byte)1, this.cellAt(kind, (short)(row - 1), column));
                     cell.handleEvent((byte)3, this.cellAt(kind, row, (short)(column - 1)));
                     cell.handleEvent((byte)2, this.cellAt(kind, row, (short)(column + 1)));
                     break;
                  case 4:
                     cell.handleEvent((byte)0, this.cellAt(kind, row, (short)(column - 1)));
                     cell.handleEvent((byte)1, this.cellAt(kind, row, (short)(column + 1)));
                     cell.handleEvent((byte)3, this.cellAt(kind, (short)(row - 1), column));
                     cell.handleEvent((byte)2, this.cellAt(kind, (short)(row + 1), column));
                     break;
                  default:
                     cell.handleEvent((byte)0, this.cellAt(kind, row, (short)(column + 1)));
                     cell.handleEvent((byte)1, this.cellAt(kind, row, (short)(column - 1)));
                     cell.handleEvent((byte)3, this.cellAt(kind, (short)(row + 1), column));
                     cell.handleEvent((byte)2, this.cellAt(kind, (short)(row - 1), column));
                     break;
                  }
               }
            }
         }

         // first pass buckets the cells around each point by offset, second pass links neighbours across lanes
         PointDef[] allPoints = this.currentLayout.points;

         for(int pointIndex = 0; pointIndex < allPoints.length; ++pointIndex) {
            PointDef point = allPoints[pointIndex];
            // Buckets are made per point, so only cells gathered around this point can be linked
            // to each other across lanes.
            IntMap buckets = new IntMap();

            for(int pass = 0; pass < 2; ++pass) {
               for(int side = 0; side < 4; ++side) {
                  byte layer = point.laneRefs[side];
                  int direction = point.directions[side];
                  // Sides with a negative lane reference or direction 0 take no part in either
                  // pass.
                  if(layer >= 0 && direction != 0) {
                     TileMap2 layerMap = this.layerData[layer];
                     // Comparing the lane's map.version with this point's id decides whether rows
                     // are counted from row 0 or back from width.
                     boolean atStart = layerMap.map.version == point.pointId;
                     int width = layerMap.width;
                     int height = layerMap.height;

                     for(short row = 0; row < width; ++row) {
                        for(short column = 0; column < height; ++column) {
                           // keyY turns the array index back into the signed column, the reverse
                           // of cellAt's subtraction, so the cellAt call reads the same slot.
                           short keyY = (short)(column + this.layerData[layer].layers);
                           Vehicle cell;
                           if((cell = this.cellAt(layer, row, keyY)) != null) {
                              short keyX;
                              // keyX counts rows outward from this point: row itself when atStart,
                              // width - row otherwise, so with width 8 row 7 gets keyX 1.
                              if(atStart) {
                                 keyX = row;
                              } else {
                                 keyX = (short)(width - row);
                              }

                              // The sign flips and the swap for directions 1 and 3 bring each
                              // side's row and column into the one key frame that pass 1 steps
                              // through.
                              if(direction == 1 || direction == 4) {
                                 keyX *= -1;
                              }

                              if(!atStart && direction == 2) {
                                 keyY *= -1;
                              }

                              if(atStart && direction == 4) {
                                 keyY *= -1;
                              }

                              if(!atStart && direction == 1) {
                                 keyY *= -1;
                              }

                              if(atStart && direction == 3) {
                                 keyY *= -1;
                              }

                              if(direction == 1 || direction == 3) {
                                 short swap = keyY;
                                 keyY = keyX;
                                 keyX = swap;
                              }

                              if(pass == 0) {
                                 // Both shorts are masked to 16 bits before packing so a negative
                                 // keyX does not sign-extend over keyY: keyX -1 and keyY 2 give
                                 // 0x0002FFFF.
                                 int key = keyX & 0xffff | (keyY & 0xffff) << 16;
                                 List list;
                                 if((list = (List)buckets.get(key)) == null) {
                                    list = new ArrayList();
                                    buckets.put(key, list);
                                 }

                                 list.add(cell);
                                 cell.debugInfo = cell.debugInfo + "\nPOINT " + point.pointId + ": " + keyX + " " + keyY;
                              } else {
                                 // Pass 1 steps the cell's key one unit along its side's direction
                                 // and looks for cells bucketed there; pass 0 has already run for
                                 // all four sides, so every lane at the point is in the buckets.
                                 switch(direction) {
                                 case 1:
                                    keyY++;
                                    break;
                                 case 2:
                                    keyX--;
                                    break;
                                 case 3:
                                    keyY--;
                                    break;
                                 case 4:
                                    keyX++;
                                    break;
                                 default:
                                    break;
                                 }

                                 List list;
                                 if((list = (List)buckets.get(keyX & 0xffff | (keyY & 0xffff) << 16)) != null) {
                                    Iterator iterator = list.iterator();

                                    while(iterator.hasNext()) {
                                       Vehicle other;
                                       // Cells of the same layer are skipped, leaving in-lane
                                       // links to the earlier loop.
                                       if((other = (Vehicle)iterator.next()) != null && other.layer != cell.layer) {
                                          int linkSide = 0;
                                          switch(direction) {
                                          case 1:
                                             linkSide = 1;
                                             break;
                                          case 2:
                                             linkSide = 3;
                                             break;
                                          case 3:
                                             linkSide = 0;
                                             break;
                                          case 4:
                                             linkSide = 2;
                                             break;
                                          default:
                                             break;
                                          }

                                          // The link is made both ways: the found cell gets this
                                          // cell on linkSide, and this cell gets it on the
                                          // opposite side.
                                          other.handleEvent((byte)linkSide, cell);
                                          cell.handleEvent(Direction.opposite((byte)linkSide), other);
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }

      }
   }

   @Override
   public final RecordBase lookupTile(int row, int column) {
      // The cast makes this override throw ClassCastException for any record that isn't TileData,
      // the same narrowing getTile applies.
      return (TileData)super.lookupTile(row, column);
   }
}
