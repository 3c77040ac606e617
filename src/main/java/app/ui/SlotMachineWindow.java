/*
 * Runs a three-strip slot machine inside a HUD window, driven by key presses, the per-frame
 * updateWindows call and scheduled tasks. Pressing down while idle stakes units from the balance.
 * A then sets phase 1, marks every strip as moving and sends the stake to the session, and once
 * chosenValues is set, each further A stops the leftmost moving strip. Stopping the last strip
 * scores the visible three-by-three grid with ScoreTables.scoreTriplet: a win goes to phase 2, and
 * a loss returns to idle at once. The input and frame paths both write rowOffsets, each only while
 * holding its lock.
 */
package app.ui;

import com.badlogic.gdx.Input.Keys;
import java.util.ArrayList;

/**
 * Three strips of symbol cells from ScoreTables.patterns. phase is 0 idle, 1 spinning, 2 win
 * flashing, 3 paying out. selectedIndex is the stake (0 to 3), and each unit is taken from
 * itemData.speed, which scoreDigits show.
 */
public final class SlotMachineWindow extends WindowWidget implements Marker5
{
   /**
    * The HUD that owns this window; B pressed while idle with no stake asks it to close the
    * window.
    */
   public GameHud host;
   /**
    * The container for every cell, button and digit; the constructor adds it to the window as its
    * single child at the very end.
    */
   public Layout stage;
   public byte selectedIndex = 0;
   /**
    * Winnings not yet paid out; resetTurn moves them into the balance one at a time, and
    * comboDigits show them.
    */
   public short comboCount = 0;
   /**
    * One array per strip and one label per symbol of that strip's ScoreTables.patterns entry, in
    * the same order, so cell col shows symbol col.
    */
   public SpriteLabel[][] cellRows = new SpriteLabel[3][];
   /**
    * Shows the shape for the current stake, from getShape(selectedIndex).
    */
   public SpriteLabel primaryButton;
   /**
    * Shows the shape of the lines that paid; it is hidden while idle and swapped with
    * primaryButton while a win flashes.
    */
   public SpriteLabel secondaryButton;
   /**
    * Four labels for the balance, thousands first.
    */
   public SpriteLabel[] scoreDigits;
   /**
    * Four labels for comboCount; they stay blank until the first refreshCombo.
    */
   public SpriteLabel[] comboDigits;
   /**
    * Strips start stopped at -750. rowOffsets is written under its own lock both here and in
    * update.
    */
   public int[] rowOffsets = {-750, -750, -750};
   /**
    * True for a stopped strip; updateWindows advances only the strips marked false.
    */
   public boolean[] rowDone = {true, true, true};
   /**
    * The time of the last flash swap; because it starts at 0, the first check in phase 2 swaps at
    * once.
    */
   public long lastRefreshTime;
   /**
    * The stop index for each strip; while it is null, A presses during a spin stop nothing.
    */
   public byte[] chosenValues = null;
   public byte phase = 0;

   /**
    * Builds every label before the first layout; positions are left to layoutChildren and
    * updateRow.
    */
   public SlotMachineWindow(GameHud hd)
   {
      this.host = hd;
      this.setController(new ScreenController(this, hd));
      this.setBackground(new ColorFader(this, new ColorValue((byte)-1, (byte)-1, (byte)-1, (byte)-1)));
      this.setStyle("base-frame");
      this.setTitle(Strings4.get(1935));
      this.stage = new Layout();

      for (int row = 0; row < this.cellRows.length; row++)
      {
         // One label per symbol, so strips may differ in length.
         this.cellRows[row] = new SpriteLabel[ScoreTables.patterns[row].length];

         for (int col = 0; col < ScoreTables.patterns[row].length; col++)
         {
            this.cellRows[row][col] = new SpriteLabel(64, 64);
            // Each cell's picture is the tile for its pattern value.
            this.cellRows[row][col].getSpriteHelper()
               .setRegion(SpriteLoader.getInstance().getTile(ScoreTables.patterns[row][col]));
            this.cellRows[row][col].getSpriteHelper().setSize(64, 64);
            this.stage.addChild(this.cellRows[row][col]);
         }
      }

      this.selectedIndex = 0;
      this.primaryButton = new SpriteLabel(425, 300);
      // The stake is 0 here, so the primary button starts with the stake-0 shape.
      this.primaryButton.getSpriteHelper().setShape(SpriteLoader.getInstance().getShape(this.selectedIndex));
      this.primaryButton.getSpriteHelper().setOffset(-52, -52);
      this.primaryButton.getSpriteHelper().setSize(512, 512);
      this.stage.addChild(this.primaryButton);
      this.secondaryButton = new SpriteLabel(425, 300);
      // The secondary button starts with no line marked, and it is hidden just below.
      this.secondaryButton.getSpriteHelper()
         .setShape(SpriteLoader.getInstance().getCachedShape(false, false, false, false, false));
      this.secondaryButton.getSpriteHelper().setOffset(-52, -52);
      this.secondaryButton.getSpriteHelper().setSize(512, 512);
      this.secondaryButton.setVisible(false);
      this.stage.addChild(this.secondaryButton);
      this.scoreDigits = new SpriteLabel[4];

      for (int index = 0; index < this.scoreDigits.length; index++)
      {
         this.scoreDigits[index] = new SpriteLabel(48, 48);
         this.scoreDigits[index].getSpriteHelper().setSize(16, 32);
         this.stage.addChild(this.scoreDigits[index]);
      }

      this.comboDigits = new SpriteLabel[4];

      for (int index = 0; index < this.comboDigits.length; index++)
      {
         this.comboDigits[index] = new SpriteLabel(48, 48);
         // Combo digits start blank, unlike the score digits, which refreshScore fills at the end
         // of the constructor.
         this.comboDigits[index].getSpriteHelper().setRegion(SpriteLoader.getInstance().getBlankGlyph());
         this.comboDigits[index].getSpriteHelper().setSize(16, 32);
         this.stage.addChild(this.comboDigits[index]);
      }

      // Digits are filled before the stage is added, so the first frame shows the balance.
      this.refreshScore();
      this.addChild(this.stage);
   }

   /**
    * Returns true when this window used the key and false to leave it for other handlers.
    */
   @Override
   public final boolean handleInput(KeyEvent event)
   {
      // With the keyboard off, events go to the base handler unchanged.
      if (!GameClient.clientHolder.keyboardEnabled)
      {
         return super.handleInput(event);
      }
      else
      {
         // Only key-down events are handled; every other event falls through to the final return
         // false.
         if (KeyUtil.isKeyType(event.type) && event.isDown())
         {
            int keyCode = event.keyCode;
            // The down key goes to the stake branch further down; any other key is checked against
            // B, A and ENTER.
            if (!ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_DOWN))
            {
               if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_B))
               {
                  // Leaving works only while idle with nothing staked.
                  if (this.selectedIndex == 0 && this.phase == 0)
                  {
                     this.host.toggleSlotMachineWindow(false);
                     // Where a spin request carries the stake, this request carries -1.
                     GameClient.gameHandle.sendPointRequest(SlotMode.SLOTS, (byte)-1, (short)0);
                  }
               }
               else if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_A))
               {
                  // Starts a spin. chosenValues is cleared, so presses cannot stop strips until
                  // the stops arrive in response to requestMode.
                  if (this.phase == 0 && this.selectedIndex > 0)
                  {
                     if (this.phase == 0)
                     {
                        // Phase 1 together with rowDone false is what makes updateWindows start
                        // moving all three strips.
                        this.phase = 1;
                        // Clearing chosenValues discards the stops of the previous spin.
                        this.chosenValues = null;

                        for (int row = 0; row < this.cellRows.length; row++)
                        {
                           this.rowDone[row] = false;
                        }

                        GameClient.gameHandle.sendPointRequest(SlotMode.SLOTS, this.selectedIndex, (short)0);
                     }

                     // Returning here keeps the same press from also stopping a strip.
                     return true;
                  }

                  // Once the stops are known, each press stops the next spinning strip from left
                  // to right.
                  if (this.chosenValues != null && this.phase == 1)
                  {
                     for (int rowIndex = 0; rowIndex < this.cellRows.length; rowIndex++)
                     {
                        if (!this.rowDone[rowIndex])
                        {
                           // Kept so the check below can tell whether this was the last strip.
                           int stoppedRow = rowIndex;
                           synchronized (this.rowOffsets)
                           {
                              // Places the chosen symbol at the stop line; for example a stop of 2
                              // gives 24 - 3 * 48 = -120.
                              this.rowOffsets[rowIndex] = 24 - (this.chosenValues[rowIndex] + 1) * 48;
                           }

                           this.rowDone[rowIndex] = true;
                           // A click sound plays for each stopped strip.
                           GameClient.sound.playEffect((byte)0, (short)24);

                           // Scoring runs only after the last strip stops.
                           if (stoppedRow == this.cellRows.length - 1)
                           {
                              ArrayList<Byte> comboTypes = new ArrayList<>();
                              // The stake decides how many lines are scored.
                              byte maxRows = this.selectedIndex;
                              byte[] centerIndices = this.chosenValues;
                              // coloredRows[strip][row] holds the top, middle and bottom symbol of
                              // each strip at rows 0, 1 and 2.
                              byte[][] coloredRows = new byte[3][3];

                              // the visible symbols above, on and below each strip's stop, wrapping around
                              for (byte col = 0; col < 3; col++)
                              {
                                 // A stop at 0 takes its top symbol from the strip's last symbol,
                                 // and a stop at the last index takes its bottom symbol from
                                 // symbol 0; a stop at 5 reads symbols 4, 5 and 6.
                                 if (centerIndices[col] == 0)
                                 {
                                    coloredRows[col][0] = ScoreTables.patterns[col][ScoreTables.patterns[col].length - 1];
                                 }
                                 else
                                 {
                                    coloredRows[col][0] = ScoreTables.patterns[col][centerIndices[col] - 1];
                                 }

                                 coloredRows[col][1] = ScoreTables.patterns[col][centerIndices[col]];

                                 if (centerIndices[col]
                                       == ScoreTables.patterns[col].length - 1)
                                 {
                                    coloredRows[col][2] = ScoreTables.patterns[col][0];
                                 }
                                 else
                                 {
                                    coloredRows[col][2] = ScoreTables.patterns[col][centerIndices[col] + 1];
                                 }
                              }

                              // A stake of 1 scores the middle row, 2 adds the top and bottom
                              // rows, and 3 adds both diagonals. comboTypes records which lines
                              // paid: 0 middle, 1 top, 2 bottom, 3 and 4 the diagonals.
                              short totalScore = 0;
                              if (maxRows > 0)
                              {
                                 // The middle line reads row 1 of all three strips.
                                 short scoreRow = ScoreTables.scoreTriplet(
                                    coloredRows[0][1],
                                    coloredRows[1][1],
                                    coloredRows[2][1]
                                 );
                                 totalScore = (short)(totalScore + scoreRow);
                                 if (scoreRow > 0)
                                 {
                                    comboTypes.add((byte)0);
                                 }
                              }

                              if (maxRows > 1)
                              {
                                 // The top line reads row 0 of each strip, and the bottom line
                                 // after it reads row 2.
                                 short scoreRow = ScoreTables.scoreTriplet(
                                    coloredRows[0][0],
                                    coloredRows[1][0],
                                    coloredRows[2][0]
                                 );
                                 totalScore = (short)(totalScore + scoreRow);
                                 if (scoreRow > 0)
                                 {
                                    comboTypes.add((byte)1);
                                 }

                                 scoreRow = ScoreTables.scoreTriplet(
                                    coloredRows[0][2],
                                    coloredRows[1][2],
                                    coloredRows[2][2]
                                 );
                                 // Line scores add up: at stake 2, a middle line paying 5 and a
                                 // bottom line paying 3 give totalScore 8 and comboTypes 0 and 2.
                                 totalScore = (short)(totalScore + scoreRow);
                                 if (scoreRow > 0)
                                 {
                                    comboTypes.add((byte)2);
                                 }
                              }

                              if (maxRows > 2)
                              {
                                 // This diagonal runs from the top of the first strip through the
                                 // middle to the bottom of the third.
                                 short scoreRow = ScoreTables.scoreTriplet(
                                    coloredRows[0][0],
                                    coloredRows[1][1],
                                    coloredRows[2][2]
                                 );
                                 totalScore = (short)(totalScore + scoreRow);
                                 if (scoreRow > 0)
                                 {
                                    comboTypes.add((byte)3);
                                 }

                                 // The other diagonal runs from the bottom of the first strip to
                                 // the top of the third.
                                 scoreRow = ScoreTables.scoreTriplet(
                                    coloredRows[0][2],
                                    coloredRows[1][1],
                                    coloredRows[2][0]
                                 );
                                 totalScore = (short)(totalScore + scoreRow);
                                 if (scoreRow > 0)
                                 {
                                    comboTypes.add((byte)4);
                                 }
                              }

                              // A win flashes for 2.5 s before payout. With no win, resetTurn
                              // returns to idle, provided comboCount is zero.
                              if (totalScore > 0)
                              {
                                 // updateWindows checks for phase 2 before it swaps the two
                                 // buttons.
                                 this.phase = 2;
                                 GameClient.sound.playJingle((byte)0, (short)269);
                                 // The whole win becomes the pending payout that comboDigits show.
                                 this.comboCount = totalScore;
                                 this.refreshCombo();
                                 // The stake is spent, so it drops to 0 and the primary shape
                                 // follows.
                                 this.selectedIndex = 0;
                                 this.primaryButton.spriteHelper.setShape(
                                    SpriteLoader.getInstance().getShape(this.selectedIndex)
                                 );
                                 // Each flag tells getCachedShape whether one line paid, in
                                 // comboTypes order 0 to 4.
                                 boolean flag1 = comboTypes.contains((byte)0);
                                 boolean flag2 = comboTypes.contains((byte)1);
                                 boolean flag3 = comboTypes.contains((byte)2);
                                 boolean flag4 = comboTypes.contains((byte)3);
                                 boolean flag5 = comboTypes.contains((byte)4);
                                 // The secondary shape shows which lines paid.
                                 this.secondaryButton.spriteHelper.setShape(
                                    SpriteLoader.getInstance().getCachedShape(flag1, flag2, flag3, flag4, flag5)
                                 );
                                 this.secondaryButton.setVisible(true);
                                 RunnableTask task = new RunnableTask(this);
                                 TimerScheduler.getInstance().schedule(task, 2.5F);
                              }
                              else
                              {
                                 this.resetTurn();
                              }
                           }

                           // Only the strip just stopped is repositioned; the others keep moving
                           // in update.
                           SpriteLabel[] cells = this.cellRows[rowIndex];

                           for (int col = 0; col < cells.length; col++)
                           {
                              // the first and last cells wrap around the stop position
                              int slot = col;
                              // Indices 0 and 20 are the strip's ends: a stop at 0 draws cell 20
                              // one slot above cell 0, and a stop at 20 draws cell 0 one slot
                              // below it.
                              if (col == 20 && this.chosenValues[rowIndex] == 0)
                              {
                                 slot = -1;
                              }
                              else if (col == 0 && this.chosenValues[rowIndex] == 20)
                              {
                                 slot = 21;
                              }

                              // This uses the same formula as updateRow but with the wrapped slot.
                              // At stop 0 the offset is 24 - 48 = -24, so cell 0 lands at y + 157,
                              // and cell 20, at slot -1, lands above it at y + 109.
                              cells[col].setPosition(
                                 rowIndex * 80 + (this.x + 140) - 10,
                                 slot * 48 + (this.y + 188 + this.rowOffsets[rowIndex]) - 7
                              );
                              Widget cell = this.cellRows[rowIndex][col];
                              // Cells are shown only from 50 to 240 below the menu top, inclusive.
                              if (cell.y - this.y >= 50 && cell.y - this.y <= 240)
                              {
                                 cell.setVisible(true);
                              }
                              else
                              {
                                 cell.setVisible(false);
                              }
                           }

                           // Stops at most one strip per press.
                           return true;
                        }
                     }

                     // Every strip was already stopped; the press is still consumed.
                     return true;
                  }

                  // A press that neither starts nor stops a spin is also consumed.
                  return true;
               }
               else if (keyCode == Keys.ENTER && this.selectedIndex == 3)
               {
                  this.selectedIndex = -1;
               }
            }
            else
            {
               // Each press while idle raises the stake by one, up to 3, and costs one unit of
               // balance. The stake rises only if selectedIndex + 1 does not exceed the balance;
               // for example, at a stake of 2 the balance must be at least 3.
               if (this.phase == 0 && this.selectedIndex <= 2)
               {
                  // The balance compared and charged here is playerState.speed.
                  if (
                     this.selectedIndex + 1 <= GameClient.gameHandle.playerState.speed
                  )
                  {
                     this.selectedIndex++;
                     // The unit is charged at once, before any spin, and refreshScore below shows
                     // the new balance.
                     GameClient.gameHandle.playerState.speed = (short)(GameClient.gameHandle.playerState.speed - 1);
                     GameClient.sound.playEffect((byte)0, (short)88);
                     if (this.selectedIndex > 3)
                     {
                        this.selectedIndex = 3;
                        if (this.phase == 0)
                        {
                           this.phase = 1;
                           this.chosenValues = null;

                           for (int row = 0; row < this.cellRows.length; row++)
                           {
                              this.rowDone[row] = false;
                           }

                           GameClient.gameHandle.sendPointRequest(SlotMode.SLOTS, this.selectedIndex, (short)0);
                        }
                     }

                     this.refreshScore();
                  }
               }

               // The primary shape is not updated while a spin or payout is running.
               if (this.phase != 0)
               {
                  return true;
               }

               this.primaryButton.spriteHelper
                  .setShape(SpriteLoader.getInstance().getShape(this.selectedIndex));
               return true;
            }
         }

         // Unhandled keys and events that are not key-down are left for other handlers.
         return false;
      }
   }

   /**
    * Pays out one unit per call: it moves one from comboCount to the balance and schedules itself
    * again after 0.02 s. A win of 50 therefore takes 50 ticks, about one second. At zero it
    * returns to idle with no stake.
    */
   public final void resetTurn()
   {
      if (this.comboCount > 0)
      {
         // Phase 3 blocks both stake raises and spins, since both require phase 0.
         this.phase = 3;
         this.secondaryButton.setVisible(true);
         GameClient.gameHandle.playerState.speed = (short)(GameClient.gameHandle.playerState.speed + 1);
         // The balance is capped at 9999 to fit the four display digits.
         if (GameClient.gameHandle.playerState.speed > 9999)
         {
            GameClient.gameHandle.playerState.speed = 9999;
         }

         // Both counters are redrawn on every tick, so one display counts down while the other
         // counts up.
         this.comboCount--;
         this.refreshScore();
         this.refreshCombo();
         PayoutTickTask tick = new PayoutTickTask(this);
         TimerScheduler.getInstance().schedule(tick, 0.02F);
      }
      else
      {
         // With nothing left to pay, the window is idle and the stake is 0 again.
         this.phase = 0;
         this.selectedIndex = 0;
         if (this.secondaryButton.visible)
         {
            this.secondaryButton.setVisible(false);
         }

         // The flashing may have left the primary button hidden, so it is shown again.
         if (!this.primaryButton.visible)
         {
            this.primaryButton.setVisible(true);
         }

         this.primaryButton.spriteHelper.setShape(SpriteLoader.getInstance().getShape(this.selectedIndex));
      }
   }

   @Override
   public final void updateWindows(GuiContext context)
   {
      // While a win flashes, the two buttons swap every 250 ms, so only one is visible at a time.
      if (this.phase == 2 && System.currentTimeMillis() - this.lastRefreshTime > 250L && this.secondaryButton != null)
      {
         // The swap happens at most once per 250 ms, however often this method is called.
         this.secondaryButton.setVisible(!this.secondaryButton.visible);
         // This is set from the secondary button's new state, so the two always end up opposite.
         this.primaryButton.setVisible(!this.secondaryButton.visible);
         // lastRefreshTime is reset only when a swap happens.
         this.lastRefreshTime = System.currentTimeMillis();
      }

      // This is the same lock that the stop code in handleInput takes before writing an offset.
      synchronized (this.rowOffsets)
      {
         for (int rowIndex = 0; rowIndex < this.cellRows.length; rowIndex++)
         {
            if (!this.rowDone[rowIndex])
            {
               // Spinning strips move 16 per frame; past 0 they restart at -980.
               this.rowOffsets[rowIndex] += 16;
               // a spinning strip wraps back to its start
               if (this.rowOffsets[rowIndex] > 0)
               {
                  // Starting from -980, a strip passes 0 after 62 frames (-980 + 62 * 16 = 12), so
                  // one full loop lasts 62 frames.
                  this.rowOffsets[rowIndex] = -980;
               }

               // Only moving strips are repositioned here; stopped strips keep the positions set
               // when they stopped.
               this.updateRow(rowIndex);
            }
         }
      }

      super.updateWindows(context);
   }

   @Override
   public final void layoutChildren()
   {
      // Fixed size; every child is placed from this.x and this.y with the same -10 and -7 shift.
      this.resize(483, 327);
      this.stage.invalidate();
      if (this.primaryButton != null)
      {
         // Both buttons share one position, x + 54 and y + 57, so either can stand in for the
         // other while they swap.
         this.primaryButton.setPosition(this.x + 64 - 10, this.y + 64 - 7);
      }

      if (this.secondaryButton != null)
      {
         this.secondaryButton.setPosition(this.x + 64 - 10, this.y + 64 - 7);
      }

      int digitX = this.x + 174;

      for (int digitIndex = 0; digitIndex < 4; digitIndex++)
      {
         // Score digits sit 14 apart, at x + 164, 178, 192 and 206, all at y + 49.
         this.scoreDigits[digitIndex].setPosition(digitIndex * 14 + digitX - 10, this.y + 56 - 7);
      }

      digitX = this.x + 270;

      for (int digitIndex = 0; digitIndex < 4; digitIndex++)
      {
         // Combo digits use the same spacing, starting from x + 260.
         this.comboDigits[digitIndex].setPosition(digitIndex * 14 + digitX - 10, this.y + 56 - 7);
      }

      // Every strip is placed again from its current offset, whether it is stopped or not.
      this.updateRow(0);
      this.updateRow(1);
      this.updateRow(2);
      super.layoutChildren();
   }

   /**
    * Cell position is x + 130 + 80 * row and y + 181 + offset + 48 * col. For row 1, col 2 and
    * offset -120 that gives (x + 210, y + 157).
    */
   public final void updateRow(int rowIndex)
   {
      SpriteLabel[] cells = this.cellRows[rowIndex];

      for (int colIndex = 0; colIndex < cells.length; colIndex++)
      {
         int columnOffset = rowIndex * 80;
         int cellX = (this.x + 140 - 10 + columnOffset);
         int cellOffset = colIndex * 48;
         // rowOffsets is read without locking here; updateWindows already holds the lock when it
         // calls this method.
         int baseY = (this.y + 188 + this.rowOffsets[rowIndex] - 7);
         int cellY = (cellOffset + baseY);
         cells[colIndex].setPosition(cellX, cellY);
         // With offset -120 the cells land at y + 61, 109, 157, 205 and then 253, so columns 0 to
         // 3 show and column 4 onward are hidden.
         Widget cell = this.cellRows[rowIndex][colIndex];
         // only cells inside the window are shown
         if (cell.y - this.y >= 50 && cell.y - this.y <= 240)
         {
            cell.setVisible(true);
         }
         else
         {
            cell.setVisible(false);
         }
      }
   }

   /**
    * Splits the balance, capped at 9999, into four digit glyphs; for example 4072 gives 4, 0, 7,
    * 2.
    */
   public final void refreshScore()
   {
      short scoreValue = GameClient.gameHandle.playerState.speed;
      // The cap keeps the thousands digit at 9 or below.
      if (GameClient.gameHandle.playerState.speed > 9999)
      {
         scoreValue = 9999;
      }

      int thousandsDigit = scoreValue / 1000;
      int belowThousand = scoreValue - thousandsDigit * 1000;
      int hundredsDigit = belowThousand / 100;
      int belowHundred = belowThousand - hundredsDigit * 100;
      int tensDigit = belowHundred / 10;
      int onesDigit = belowHundred - tensDigit * 10;
      // glyphs is indexed by the digit, 0 to 9.
      this.scoreDigits[0].spriteHelper.setRegion(SpriteLoader.getInstance().glyphs[thousandsDigit]);
      this.scoreDigits[1].spriteHelper.setRegion(SpriteLoader.getInstance().glyphs[hundredsDigit]);
      this.scoreDigits[2].spriteHelper.setRegion(SpriteLoader.getInstance().glyphs[tensDigit]);
      this.scoreDigits[3].spriteHelper.setRegion(SpriteLoader.getInstance().glyphs[onesDigit]);
   }

   /**
    * Same split as refreshScore, but comboCount is not capped.
    */
   public final void refreshCombo()
   {
      // Digits come from successive remainders, as in refreshScore; a win of 57 shows 0, 0, 5, 7.
      int thousandsDigit = this.comboCount / 1000;
      int belowThousand = this.comboCount - thousandsDigit * 1000;
      int hundredsDigit = belowThousand / 100;
      int belowHundred = belowThousand - hundredsDigit * 100;
      int tensDigit = belowHundred / 10;
      int onesDigit = belowHundred - tensDigit * 10;
      this.comboDigits[0].spriteHelper.setRegion(SpriteLoader.getInstance().glyphs[thousandsDigit]);
      this.comboDigits[1].spriteHelper.setRegion(SpriteLoader.getInstance().glyphs[hundredsDigit]);
      this.comboDigits[2].spriteHelper.setRegion(SpriteLoader.getInstance().glyphs[tensDigit]);
      this.comboDigits[3].spriteHelper.setRegion(SpriteLoader.getInstance().glyphs[onesDigit]);
   }
}
