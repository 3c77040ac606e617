/*
 * Decodes a packet that adds units to one of the session's teams, then applies it. read takes a
 * kind code, a flag byte and a var-int count of units, in that order. handle uses those fields, so
 * read must run first. It may register a fresh team of that kind, then appends every decoded unit
 * to the team looked up by kind. EVENT and RENTAL_PARTY act only when announced, and can instead
 * clear their team and mark the party team dirty.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class GroupPlacementPacket extends NetworkTask {
   public UnitCard[] entries;
   public ConstantsKeys kind;
   public boolean announce;
   public boolean useParty;

   public GroupPlacementPacket(CompressedConnection connection, ByteBuffer buffer) {
      super(connection, buffer);
   }

   @Override
   public final void read() {
      this.kind = ConstantsKeys.fromCode(this.buffer.get());
      // Bit 0 of the flag byte sets announce and bit 2 (value 4) sets useParty, and other bits are
      // ignored, so a flag byte of 5 sets both.
      byte flags = this.buffer.get();
      this.announce = (flags & 1) != 0;
      this.useParty = (flags & 4) != 0;
      // The count sizes the array before any unit is read, so a count of zero reads no units and
      // leaves an empty array.
      this.entries = new UnitCard[this.readVarInt()];

      for (int i = 0; i < this.entries.length; i++) {
         this.entries[i] = new UnitCard(this.readUnit());
      }
   }

   @Override
   public final void handle() {
      GameSession session = this.getGameState();
      // If kind is null, the switch itself throws a NullPointerException before any case runs.
      switch (this.kind) {
         case PC:
            // Announcing registers a new team under its owner key before any entry is added;
            // without it, entries go to whatever team getTeamByType returns.
            if (this.announce) {
               PcTeam addMsg = new PcTeam(0);
               session.putTeam(addMsg.owner, addMsg);
            }

            for (UnitCard entry : this.entries) {
               session.getTeamByType(ConstantsKeys.PC).addEntry(entry);
            }
            return;
         case PARTY:
            if (this.announce) {
               PartyTeam addMsg = new PartyTeam();
               session.putTeam(addMsg.owner, addMsg);
            }

            for (UnitCard entry : this.entries) {
               session.getTeamByType(ConstantsKeys.PARTY).addEntry(entry);
            }
            break;
         case ACCOUNT_PC:
            if (this.announce) {
               PcAccountPanel addMsg = new PcAccountPanel();
               session.putTeam(addMsg.owner, addMsg);
            }

            for (UnitCard entry : this.entries) {
               session.getTeamByType(ConstantsKeys.ACCOUNT_PC).addEntry(entry);
            }
            return;
         case EVENT:
            // An unannounced EVENT packet changes nothing and skips the final updateActiveTeam.
            if (!this.announce) {
               return;
            }

            // With useParty, the EVENT slot is set to null, the party team is marked dirty and the
            // decoded entries go unused; otherwise a new EventTeam receives them.
            if (this.useParty) {
               session.putTeam(ConstantsKeys.EVENT, null);
               session.getTeamByType(ConstantsKeys.PARTY).markDirty();
            } else {
               EventTeam addMsg = new EventTeam();
               session.putTeam(addMsg.owner, addMsg);

               for (UnitCard entry : this.entries) {
                  session.getTeamByType(ConstantsKeys.EVENT).addEntry(entry);
               }
            }
            break;
         case RENTAL_PARTY:
            if (!this.announce) {
               return;
            }

            // Same pattern as EVENT, applied to the RENTAL_PARTY slot.
            if (this.useParty) {
               session.putTeam(ConstantsKeys.RENTAL_PARTY, null);
               session.getTeamByType(ConstantsKeys.PARTY).markDirty();
            } else {
               RentalPartyMode addMsg = new RentalPartyMode();
               session.putTeam(addMsg.owner, addMsg);

               for (UnitCard entry : this.entries) {
                  session.getTeamByType(ConstantsKeys.RENTAL_PARTY).addEntry(entry);
               }
            }
            break;
         case DAYCARE:
            if (this.announce) {
               DaycareTeam addMsg = new DaycareTeam();
               session.putTeam(addMsg.owner, addMsg);
            }

            for (UnitCard entry : this.entries) {
               session.getTeamByType(ConstantsKeys.DAYCARE).addEntry(entry);
            }
            return;
         default:
            // Any other kind throws, with the kind's name as the message.
            throw new RuntimeException(this.kind.toString());
      }

      // Only PARTY, EVENT and RENTAL_PARTY reach this line through break; PC, ACCOUNT_PC and
      // DAYCARE return early and skip it.
      session.updateActiveTeam();
   }
}
