/*
 * Builds the English description of a card's automatic, every-turn ability from a numeric ability
 * ID and an ability value. The single static method switches on the ID and formats two texts: a
 * short summary and a longer explanation. It returns either the summary alone or both texts joined
 * with markup. Many cases split the value into a tens digit and a units digit, each used as its
 * own number. Several cases read the race and type fields of the card in Pop.PpCard and look up
 * names in the vrs tables, so Pop.PpCard must hold the card being described before the call.
 */
package net.torlenix.hd3.dat;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.rdr.Pop;
import net.torlenix.hd3.vrs;

/**
 * Holds no state; its only behaviour is the static text builder below, so callers need no
 * instance.
 */
public class AbStr3
{
	public AbStr3 ()
	{
	}
	
	/**
	 * Returns the summary for abID, filled in from abVal. With fullInfo true it returns the
	 * summary and the long explanation together. Each case reads abVal in one of three ways: as a
	 * plain amount, as a tens/units pair of numbers, or, for 1262, as an index into vrs.CardData.
	 */
	public static String Automatics(int abID, int abVal, boolean fullInfo)
	{
	   // The summary keeps this text when abID matches no case. FStr then stays empty, so with
	   // fullInfo the result is the error text in markers followed by a bare newline.
	   String IStr = "ERROR - missing abil info for ID " + abID + " fullinfo = " + fullInfo;
	   String FStr = "";
	   // tmp holds a fragment that the short and long sentences share. It starts empty, which case
	   // 1221 relies on where it appends with += instead of assigning.
	   String tmp = ""; int abRC = 0; int abNG = 0;
	   
	   if ((vrs.AbilRaceIcons)) {abRC = 9;};
	   // When engine icons are enabled, abNG shifts every vrs.engNamesEnergy lookup by 9. The
	   // entry for race number r then sits at abNG + r - 1 in a second block of the table instead
	   // of the first.
	   if ((vrs.AbilEngIcons)) {abNG = 9;};
	   // The switch has no default branch, so any ID outside 1200 to 1272 falls through with the
	   // error summary set above.
	   switch(abID)
	   {
	      case 1200:
	         IStr = "Deals " + abVal + " damage to opponent.";
	         FStr = "Every turn, this card deals " + abVal + " damage to the base of your opponent.";
	         break;
	      case 1201:
	         IStr = "Repairs all allies for " + abVal + " HP.";
	         FStr = "Every turn, this card repairs all damaged allied ships for up to " + abVal + " HP. This includes this ship itself as well.";
	         break;
	      case 1202:
	         IStr = "Repairs for " + abVal + " HP.";
	         FStr = "Every turn, this ship repairs itself for up to " + abVal + " HP.";
	         break;
	      case 1203:
	         // MajRace is used as a 1-based race number here. For example, MajRace 3 with abNG 0
	         // reads entry 2 of the energy name table.
	         IStr = "Generates " + abVal + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace - 1] + ".";
	         FStr = "Every turn, this card generates " + abVal + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace - 1] + ".";
	         break;
	      case 1204:
	         IStr = "Transfers up to " + abVal + " HP from self to owner's base.";
	         FStr = "Every turn, this ship loses up to " + abVal + " HP, to repair it's owner's base for the same amount. The amount of HP this ship loses can not be reduced by resistance.";
	         break;
	      case 1205:
	         // A CrdType of 2 selects wording about the three slots in front. Any other type gets
	         // the wording about the left and right neighbouring slots.
	         if (Pop.PpCard.CrdType == 2) {
	            IStr = "Repairs the three ships in front for " + abVal + " HP.";
	            FStr = "Every turn, this structure repairs any of the ships in the three slots in front of it, for up to " + abVal + " HP.";}
	         else {
	            IStr = "Repairs neighbouring ships for " + abVal + " HP.";
	            FStr = "Every turn, this ship repairs any ship in the slots directly to the right and left of it, for up to " + abVal + " HP.";};
	         break;
	      case 1206: {
	         // The tens digit is the attack gain and the units digit the defense gain. abVal 32
	         // gives a = 3 and d = 2, so "3 attack and 2 defense". abVal 30 gives "3 attack", and
	         // abVal 4 gives "4 defense". abVal 0 ends up as "0 defense".
	         int a = (int) Math.floor(abVal * 0.1); int d = abVal % 10;
	         if (a > 0) {
	            tmp = a + " attack";
	            if (d > 0) {
	               tmp += " and " + d + " defense";};}
	         else {
	            tmp = d + " defense";};
	         IStr = "If blocker has more defense than this ship, this ship gains " + tmp + ".";
	         FStr = "Every turn, if the opposing ship in front of this one has more defense than this ship, this ship gains " + tmp + ".";
	         break;}
	      case 1207:
	         IStr = "Deals " + abVal + " damage to a random opposing ship.";
	         FStr = "Every turn, this ship deals " + abVal + " damage to a randomly chosen opposing ship.";
	         break;
	      case 1208: {
	         // The two digits are further race numbers, turned into 0-based offsets here. abVal 25
	         // gives r1 = 1 and r2 = 4, which pick the names at abNG + 1 and abNG + 4. These
	         // follow the fixed 1 of the card's own major-race energy.
	         int r1 = (int) Math.floor(abVal * 0.1) - 1; int r2 = abVal % 10 - 1;
	         IStr = "Generates 1" + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace - 1] + ", " + vrs.engNamesEnergy[abNG + r1] + " and " + vrs.engNamesEnergy[abNG + r2] + ".";
	         FStr = "Every turn, this card generates 1" + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace - 1] + ", " + vrs.engNamesEnergy[abNG + r1] + " and " + vrs.engNamesEnergy[abNG + r2] + ".";
	         break;}
	      case 1209:
	         IStr = "Repairs a random allied ship for " + abVal + " HP.";
	         // CrdType 1 gets the note that the random pick may be the card itself. Other types
	         // get the plain sentence.
	         if (Pop.PpCard.CrdType == 1) {FStr = "Every turn, this card repairs a randomly chosen allied ship for up to " + abVal + " HP (this can include this ship itself).";}
	         else {FStr = "Every turn, this card repairs a randomly chosen allied ship for up to " + abVal + " HP.";};
	         break;
	      case 1210:
	         // A major race of 9 adds the two digits into one amount of that race's energy, so
	         // abVal 23 gives 5. Otherwise the tens digit is the major-race amount and the units
	         // digit the minor-race amount, so abVal 23 gives 2 and 3. A MinRace of 0 is treated
	         // as race 9.
	         if (Pop.PpCard.MajRace == 9){
	            int amnt = (int) Math.floor(abVal * 0.1) + abVal % 10;
	            IStr = "Generates " + amnt + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace - 1] + ".";
	            FStr = "Every turn, this card generates " + amnt + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace - 1] + ".";}
	         else {
	            int minrace = Pop.PpCard.MinRace;
	            if (minrace == 0) {minrace = 9;};
	            IStr = "Generates " + ((int) Math.floor(abVal * 0.1)) + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace - 1] + " and " + (abVal % 10) + vrs.engNamesEnergy[abNG + minrace - 1] + ".";
	            FStr = "Every turn, this card generates " + ((int) Math.floor(abVal * 0.1)) + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace - 1] + " and " + (abVal % 10) + vrs.engNamesEnergy[abNG + minrace - 1] + ".";};
	         break;
	      case 1211:
	         IStr = "Blocker's ";
	         // abVal >= 10 tests the same thing as a nonzero tens digit. abVal 31 gives "attack is
	         // lowered by 3 and its defense by 1.", abVal 30 gives "attack is lowered by 3.", and
	         // abVal 7 gives "defense is lowered by 7."
	         if (abVal >= 10) {
	            IStr += "attack is lowered by " + ((int) Math.floor(abVal * 0.1));
	            if (abVal % 10 > 0) {
	               IStr += " and its defense by " + (abVal % 10) + ".";}
	            else {
	               IStr += ".";};}
	         else {
	            IStr += "defense is lowered by " + (abVal % 10) + ".";};
	         // The long text is built from the same two digits. The word "and" goes in only when
	         // both digits are nonzero. For example, abVal 31 gives "lowers the attack by 3 and
	         // the defense by 1 of its blocker."
	         FStr = "Every turn, this card lowers ";
	         if (abVal >= 10) {
	            FStr += "the attack by " + ((int) Math.floor(abVal * 0.1));
	            if (abVal % 10 > 0) {
	               FStr += " and ";};};
	         if (abVal % 10 > 0) {
	            FStr += "the defense by " + (abVal % 10);};
	         FStr += " of its blocker.";
	         break;
	      case 1212: {
	         // Same tens/units split and wording as case 1206, used here for an unconditional
	         // gain.
	         int a = (int) Math.floor(abVal * 0.1); int d = abVal % 10;
	         if (a > 0) {
	            tmp = a + " attack";
	            if (d > 0) {
	               tmp += " and " + d + " defense";};}
	         else {
	            tmp = d + " defense";};
	         IStr = "Gains " + tmp + ".";
	         FStr = "Every turn, this ship gains " + tmp + ".";
	         break;}
	      case 1213:
	         IStr = "Opponent loses up to " + abVal + " random energy.";
	         FStr = "Every turn, this card drains up to " + abVal + " energy from the opponent. The energy that gets drained is randomly chosen.";
	         break;
	      case 1214: {
	         int amnt = (int) Math.floor(abVal * 0.1);
	         // Here the tens digit is the amount and the units digit is itself the 0-based offset
	         // into the energy name table. abVal 42 names 4 of the entry at abNG + 2.
	         IStr = "Generates " + amnt + vrs.engNamesEnergy[abNG + abVal % 10] + ".";
	         FStr = "Every turn, this card generates " + amnt + vrs.engNamesEnergy[abNG + abVal % 10] + ".";
	         break;}
	      case 1215:
	         IStr = "Repairs owner's base for " + abVal + " HP.";
	         FStr = "Every turn, this card repairs its owner's base for up to " + abVal + " HP.";
	         break;
	      case 1216:
	         // A positive abVal is shown as a flat bonus after the counted value, so abVal 2 ends
	         // the sentence with " + 2.". Zero or less just closes the sentence. Cases 1222, 1232,
	         // 1238, 1244 and 1253 build their suffix the same way.
	         if (abVal > 0) {tmp = " + " + abVal + ".";}
	         else {tmp = ".";};
	         IStr = "Attack becomes equal to the number of cards in owner's hand" + tmp;
	         FStr = "Every turn, this card's attack is set to the number of cards in its owner's hand" + tmp;
	         break;
	      case 1217: {
	         // MinRace 0 falls back to race 9, as in case 1210. For any major race other than 9,
	         // tmp offers a choice of two names. The amount appears before the major-race name in
	         // IStr and FStr and again before the minor-race name inside tmp, so abVal 2 reads
	         // "2<major> or 2<minor>".
	         int minrace = Pop.PpCard.MinRace;
	         if (minrace == 0) {minrace = 9;};
	         if (Pop.PpCard.MajRace != 9) {
	            tmp = vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace - 1] + " or " + abVal + vrs.engNamesEnergy[abNG + minrace - 1];}
	         else {
	            tmp = vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace - 1];};
	         IStr = "Generates " + abVal + tmp + "." ;
	         FStr = "Every turn, this card generates " + abVal + tmp + ". The energy type is randomly chosen.";
	         break;}
	      case 1218:
	         IStr = "Deals " + abVal + " damage to all players.";
	         FStr = "Every turn, this card deals " + abVal + " damage to each player's base, this included the base of allies and this card's owner.";
	         break;
	      case 1219:
	         // The tens digit is the attack gain and the units digit the fallback defense gain, so
	         // abVal 21 gives "2 attack, else 1 defense."
	         tmp = ((int) Math.floor(abVal * 0.1)) + " attack, else " + (abVal % 10) + " defense.";
	         IStr = "If opponent has more cards in hand than owner, a random ally gains " + tmp;
	         FStr = "Every turn, if the current opponent has more cards in hand than this card's owner, a randomly chosen ship from the same owner gains " + tmp;
	         break;
	      case 1220:
	         IStr = "Deals " + abVal + " damage to owner.";
	         FStr = "Every turn, this card deals " + abVal + " damage to its owner's base.";
	         break;
	      case 1221:
	         // Same digit split as case 1206. The defense-only path appends to the still-empty tmp
	         // rather than assigning to it.
	         if (Math.floor(abVal * 0.1) > 0) {
	            tmp = ((int) Math.floor(abVal * 0.1)) + " attack";
	            if (abVal % 10 > 0) {
	               tmp += " and " + (abVal % 10) + " defense.";};}
	         else {
	            tmp += (abVal % 10) + " defense.";};
	         IStr = "A random ally gains " + tmp;
	         FStr = "Every turn, a randomly chosen allied ship (excluding this card) gains " + tmp;
	         break;
	      case 1222:
	         if (abVal > 0) {tmp = " + " + abVal + ".";}
	         else {tmp = ".";};
	         IStr = "Repairs for X, equal to the number of allied copies of this card" + tmp;
	         FStr = "Every turn, this ship repairs itself for up to X HP, equal to the number of copies of this card (including this card itself) the owner of this card controls" + tmp;
	         break;
	      case 1223:
	         // Same "attack, else defense" split as case 1219. For example, abVal 12 gives "gains
	         // 1 attack, else 2 defense."
	         tmp = "gains " + ((int) Math.floor(abVal * 0.1)) + " attack, else " + (abVal % 10) + " defense." ;
	         IStr = "If unblocked, " + tmp;
	         FStr = "Every turn, if this ship is unblocked, it " + tmp;
	         break;
	      case 1224:
	         tmp = "blocked by a ship with " + abVal + " or more attack";
	         IStr = "Becomes unblockable for 1 turn if " + tmp + ".";
	         FStr = "Every turn, if this ship is " + tmp + ", it becomes unblockable for 1 turn.";
	         break;
	      case 1225:
	         IStr = "Increases base HP by " + abVal + ".";
	         FStr = "Every turn, this card increases its owner's base current and maximum HP by " + abVal + ".";
	         break;
	      case 1226:
	         IStr = "Becomes unblockable for 1 turn if there's an opposing structure in front of self.";
	         FStr = "Every turn, if there's an opposing structure in front of this ship, this ship becomes unblockable for one turn.";
	         break;
	      case 1227:
	         // Here the units digit is the number of ships and the tens digit the HP per ship.
	         // abVal 23 gives "up to 3 allied ships for up to 2 HP each."
	         tmp = "up to " + (abVal % 10) + " allied ships for up to " + ((int) Math.floor(abVal * 0.1)) + " HP each.";
	         IStr = "Repairs " + tmp;
	         FStr = "Every turn, this card will repair " + tmp + " The affected ships are chosen randomly. This ability can repair a single ship more than once.";
	         break;
	      case 1228:
	         // The tens digit is the attack every ally gains, and the units digit is the base HP
	         // lost per affected ship. abVal 12 reads as 1 attack and 2 HP per ship.
	         tmp = ((int) Math.floor(abVal * 0.1)) + " attack, owner's base loses " + (abVal % 10) + " HP for each affected ship.";
	         IStr = "All allies gain " + tmp;
	         FStr = "Every turn, this card will increase the attack of all ships controlled by the owner of this card to gain " + ((int) Math.floor(abVal * 0.1)) + " attack, but the base of the owner "
	            + "of this card will lose " + (abVal % 10) + " HP for each ship affected by this ability.";
	         break;
	      case 1229:
	         // Chooses the plural of "combat phase": only abVal 1 stays singular.
	         if (abVal == 1) {tmp = "";}
	         else {tmp = "s";};
	         IStr = "If owner has less than " + abVal + " combat phase" + tmp + ", owner will have " + abVal + " combat phase" + tmp + ".";
	         FStr = "Every turn, this card will set owner's number of combat phases for that turn to " + abVal + ", if owner has fewer than " + abVal + " combat phase" + tmp + " that turn.";
	         break;
	      case 1230:
	         IStr = "When unblocked, generates " + abVal + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace - 1] + ".";
	         FStr = "Every turn, if this ship is unblocked, it generates " + abVal + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace - 1] + ".";
	         break;
	      case 1231: {
	         // Same tens/units split as cases 1206 and 1212, here for a gain while blocked.
	         int a = (int) Math.floor(abVal * 0.1); int d = abVal % 10;
	         if (a > 0) {
	            tmp = a + " attack";
	            if (d > 0) {
	               tmp += " and " + d + " defense";};}
	         else {
	            tmp = d + " defense";};
	         IStr = "Gains " + tmp + ", when blocked.";
	         FStr = "Every turn, if this ship is blocked, it gains " + tmp + ".";
	         break;}
	      case 1232:
	         tmp = ".";
	         if (abVal > 0) {tmp = " + " + abVal + ".";};
	         IStr = "Resistance is set to X, equal to the number of allied copies of this card in play" + tmp;
	         FStr = "Every turn, this ship's resistance is set to X, equal to the number of allied copies of this card in play (including itself)" + tmp + " If this card doesn't have a resistance passive, this ability will create it.";
	         break;
	      case 1233: {
	         // Both texts are built side by side from the two digits. abVal 21 gives "Loses 2
	         // attack and 1 defense." A zero tens digit gives only the defense wording.
	         int a = (int) Math.floor(abVal * 0.1); int d = abVal % 10;
	         IStr = "Loses ";
	         FStr = "Every turn, this ship's ";
	         if (a > 0) {
	            IStr += a + " attack"; FStr += " attack is lowered by " + a;
	            if (d > 0) {
	               IStr += " and " + d + " defense."; FStr += " and it's defense by " + d + ".";}
	            else {
	               IStr += "."; FStr += ".";};}
	         else {
	            IStr += d + " defense."; FStr += " defense is lowered by " + d + ".";};
	         break;}
	      case 1234:
	         IStr = "When owner has less energy than opponent, generates " + abVal + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace - 1] + ".";
	         FStr = "Every turn, if this card's owner has less energy than opponent, it generates " + abVal + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace - 1] + ".";
	         break;
	      case 1235:
	         IStr = "Drains all energy from all stocks, when " + abVal + " or more has been drained, this self-destructs.";
	         FStr = "Every turn, this card drains all energy from all players. When a total of " + abVal + " or more energy has been drained this way, this card self-destructs.";
	         break;
	      case 1236:
	         IStr = "Disables blocker.";
	         FStr = "Every turn, this ship disables the ship in front of it. A disbled ship can't attack or use any activatable abilities.";
	         break;
	      case 1237:
	         IStr = "Attack and defense are set equal to those of blocker.";
	         FStr = "When this ship enters play, its attack and defense are set equal to those of its blocker. If there's no blocker, the attack and defense of this ship are both set to 1.";
	         break;
	      case 1238:
	         tmp=".";
	         if (abVal > 0) {tmp = " + " + abVal + ".";};
	         IStr = "Deals damage to opponent, equal to the number of cards in opponent's hand" + tmp;
	         FStr = "Every turn, this card deals damage to the base of your opponent, equal to the number of cards in opponent's hand" + tmp;
	         break;
	      case 1239:
	         IStr = "Lowers opposing base HP by " + abVal + ".";
	         FStr = "Every turn, this card lowers the HP of the opposing base by " + abVal + ".";
	         break;
	      case 1240: {
	         // Same split as case 1206, with the condition compared on attack instead of defense.
	         int a = (int) Math.floor(abVal * 0.1); int d = abVal % 10;
	         if (a > 0) {
	            tmp = a + " attack";
	            if (d > 0) {
	               tmp += " and " + d + " defense";};}
	         else {
	            tmp = d + " defense";};
	         IStr = "If blocker has more attack than this ship, this ship gains " + tmp + ".";
	         FStr = "Every turn, if the opposing ship in front of this one has more attack than this ship, this ship gains " + tmp + ".";
	         break;}
	      case 1241:
	         // Same "attack, else defense" split as cases 1219 and 1223, conditioned on ship
	         // counts.
	         tmp = "gains " + ((int) Math.floor(abVal * 0.1)) + " attack, else " + (abVal % 10) + " defense.";
	         IStr = "If opponent has more ships than owner, " + tmp;
	         FStr = "Every turn, if the opponent has more ships in play than this ship's owner, this ship " + tmp;
	         break;
	      case 1242:
	         IStr = "Disables blocker and its neighbours, loses defense equal to the sum of the attack of the affected ships.";
	         FStr = "Every turn, this ship disables its blocker, and the neighbours of that ship. This ship loses defense equal to the sum of the attack strengths of the affected ships.";
	         break;
	      case 1243: {
	         // The tens digit multiplies the structure count and the units digit adds a flat
	         // amount. abVal 31 gives "equal to 3 times ... + 1."; a units digit of 0 just ends
	         // the sentence.
	         int a = (int) Math.floor(abVal * 0.1); int b = abVal % 10;
	         if (b == 0) {tmp = ".";}
	         else {tmp = " + " + b + ".";};
	         IStr = "Deals damage to opponent, equal to " + a + " times the number of non-energy structures opponent controls" + tmp;
	         FStr = "Every turn, this card deals damage to the base of your opponent, equal to " + a + " times the number of non-energy structures the opponent controls" + tmp;
	         break;}
	      case 1244:
	         if (abVal > 0) {tmp = " + " + abVal + ".";}
	         else {tmp = ".";};
	         IStr = "Attack and defense become equal to the number of ships in play" + tmp;
	         FStr = "Every turn, this ship its attack and defense are set to the number of ships in play (including itself)" + tmp;
	         break;
	      case 1245:
	         IStr = "Attack becomes equal to " + abVal + " minus the number of cards in owner's and opponent's hands.";
	         FStr = "Every turn, this ship its attack is set equal to " + abVal + " minus the number of cards in owner's and opponent's hands.";
	         break;
	      case 1246:
	         IStr = "Drains " + abVal + " random energy from opponent for each ship they control.";
	         FStr = "Every turn, this card drains up to " + abVal + " randomly chosen energy from the opponent for each ship that opponent has in play.";
	         break;
	      case 1247: {
	         // The units digit is the energy drained each turn and the tens digit the number of
	         // triggers before removal. abVal 32 drains 2 and appends "(3X)". A tens digit of 0
	         // adds no count.
	         int drain = abVal % 10; int times = (int) Math.floor(abVal * 0.1);
	         IStr = "Drains " + drain + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace - 1] + " from owner or is destroyed";
	         FStr = "Every turn, if this drains " + drain + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace - 1] + " from its owner. If there's not enough energy for this card to drain, it is destroyed instead.";
	         if (times > 0) {
	            IStr += " (" + times + "X).";
	            FStr += " When this ability has triggered " + times + " times, it will be removed from this card.";}
	         else {
	            IStr += ".";};
	         break;}
	      case 1248:
	         IStr = "Generates " + abVal + " of each energy type.";
	         FStr = "Every turn, this card generates " + abVal + " energy of each type.";
	         break;
	      case 1249:
	         IStr = "Repairs owner's base for " + abVal + " HP for each card in opponent's hand.";
	         FStr = "Every turn, this card repairs its owner's base for up to " + abVal + " HP for each card the opponent has in their hand.";
	         break;
	      case 1250:
	         IStr = "The cost of this card's acti goes down by " + abVal + ".";
	         FStr = "Every turn, the cost of this card's activatable ability goes down by " + abVal + ".";
	         break;
	      case 1251:
	         // "shield" takes an "s" for any abVal other than 1, including 0.
	         tmp = abVal + " shield"; if (abVal != 1) {tmp += "s";};
	         IStr = "The contents of a random allied ship or structure slot gains " + tmp + ".";
	         FStr = "Every turn, the contents of a randomly chosen allied ship or structure slot will gain " + tmp + ".";
	         break;
	      case 1252:
	         // A positive abVal adds an "N attack and " prefix before the defense phrase.
	         // Otherwise only the defense part is shown.
	         if (abVal > 0) {tmp = abVal + " attack and ";} else {tmp = "";};
	         IStr = "Absorb a random allied ship to gain " + tmp + "defense equal to the absorbed ship's attack.";
	         FStr = "Every turn, a randomly chosen allied ship is absorbed so that this ship can gain " + tmp + "defense equal to the absorbed ship's attack.";
	         break;
	      case 1253:
	         if (abVal > 0) {tmp = " + " + abVal + ".";}
	         else {tmp = ".";};
	         IStr = "Deals X damage to a random opposing ship, equal to the number of allied ships" + tmp;
	         FStr = "Every turn, this ship deals X damage to a randomly chosen opposing ship, equal to the number of allied ships" + tmp;
	         break;
	      case 1254:
	         if (abVal == 0) {tmp = ".";}
	         else {tmp = " + " + abVal + ".";};
	         IStr = "Deals damage to opponent, equal to the attack of blocker" + tmp;
	         // A zero abVal just closes the sentence, and any other value, negative included, is
	         // shown as " + abVal".
	         FStr = "Every turn, this card deals damage to the base of your opponent, equal to the attack of the opposing ship in front of itself" + tmp;
	         break;
	      case 1255: {
	         // Unlike cases 1210 and 1217, a MinRace of 0 or 9 falls back to MajRace here.
	         // vrs.RaceNames is indexed by the same 1-based race number as the energy names.
	         int race = Pop.PpCard.MinRace;
	         if ((race == 0)||(race == 9)) {race = Pop.PpCard.MajRace;};
	         IStr = "Generates " + abVal + vrs.engNamesEnergy[abNG + race - 1] + " if owner has no " + vrs.RaceNames[race - 1] + " structures.";
	         FStr = "Every turn, this card generates " + abVal + vrs.engNamesEnergy[abNG + race - 1] + ", but only if its owner has no structures with " + vrs.RaceNames[race - 1] + " as their major race.";
	         break;}
	      case 1256: {
	         int race = Pop.PpCard.MinRace;
	         if ((race == 0)||(race == 9)) {race = Pop.PpCard.MajRace;};
	         IStr = "Repairs owner's base for " + abVal + " HP for each " + vrs.RaceNames[race - 1] + " structure owner controls.";
	         FStr = "Every turn, this card repairs its owner's base for up to " + abVal + " HP for each " + vrs.RaceNames[race - 1] + " structure its owner controls.";
	         break;}
	      case 1257: {
	         // The units digit is minGen and the tens digit majGen. A minor race other than 0 or 9
	         // gets the comparison wording. A major race of 9 without such a minor race sums the
	         // two digits. Every other case names the ninth entry of the block, abNG + 8, as the
	         // alternative energy.
	         int minGen = abVal % 10; int majGen = (int) Math.floor(abVal * 0.1); int race = Pop.PpCard.MinRace;
	  
	         if ((race != 0)&&(race != 9))
	         {
	            IStr = "Generates " + minGen + vrs.engNamesEnergy[abNG + race - 1] + " if owner has less " + vrs.engNamesEnergy[abNG + race - 1] + " than " + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace - 1]
	               + " else generates " + majGen + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace - 1] + ".";
	            FStr = "Every turn, this card generates " + minGen + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace - 1] + ", but only if its owner has less " + vrs.engNamesEnergy[abNG + race - 1]
	               + " than " + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace - 1] + ", else this card generates " + majGen + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace - 1] + ".";
	         }
	         else if (Pop.PpCard.MajRace == 9)
	         {
	            IStr = "Generates " + (majGen + minGen) + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace - 1] + ".";
	            FStr = "Every turn, this card generates " + (majGen + minGen) + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace - 1] + ".";
	         }
	         else
	         {
	            IStr = "Generates " + majGen + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace - 1] + " if owner no " + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace - 1]
	               + " else generates " + minGen + vrs.engNamesEnergy[abNG + 8] + ".";
	            FStr = "Every turn, this card generates " + minGen + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace - 1] + ", but only if its owner has no "
	               + " " + vrs.engNamesEnergy[abNG + Pop.PpCard.MajRace - 1] + " energy in stock, else this card generates " + minGen + vrs.engNamesEnergy[abNG + 8] + ".";
	         };
	         break;}
	      case 1258:
	         IStr = "Loses attack to repair self for full at a rate of " + abVal + " HP repaired per point of attack lost.";
	         FStr = "Every turn, this ship attempts to repair itself for full by losing attack and repairing " + abVal + " HP for each point of attack lost this way.";
	         break;
	      case 1259: {
	         // The units digit is the attack gained and the tens digit the threshold. abVal 52
	         // reads "Gains 2 attack if current attack is below 5."
	         int att = abVal % 10; int thr = (int) Math.floor(abVal * 0.1);
	         IStr = "Gains " + att + " attack if current attack is below " + thr + ".";
	         FStr = "Every turn, this ship gains " + att + " attack if its current attack value is below " + thr + ".";
	         break;}
	      case 1260:
	         // The units digit is the resistance gained and the tens digit the level it must stay
	         // below. abVal 31 gives 1 resistance while below 3.
	         IStr = "Gains " + (abVal % 10) + " resistance when blocked and when current resistance is below " + ((int) Math.floor(abVal * 0.1)) + ".";
	         FStr = "Every turn, this ship gains " + (abVal % 10) + " resistance if there's an opposing ship in front of it and only if the current resistance value is below "
	            + ((int) Math.floor(abVal * 0.1)) + ". The gained resist will stack with any resist this ship already has.";
	         break;
	      case 1261:
	         IStr = "Set resistance to " + abVal + " when unblocked.";
	         FStr = "Every turn, this ship's damage resistance is set to " + abVal + " if there's no opposing ship in front of it.";
	         break;
	      case 1262:
	         // abVal selects an entry in vrs.CardData rather than giving an amount. That entry's
	         // name, attack and defense are printed, the last two passed through Msc.RndDecr. A
	         // value outside the table's bounds throws an ArrayIndexOutOfBoundsException.
	         IStr = "Launches one " + vrs.CardData[abVal].Name + " in a random allied open slot and loses " + Msc.RndDecr(vrs.CardData[abVal].Attack) + "/" + Msc.RndDecr(vrs.CardData[abVal].Defense) + ".";
	         FStr = "Every turn, this cards launches one " + vrs.CardData[abVal].Name + " in a randomly chosen allied open ship slot and loses " + Msc.RndDecr(vrs.CardData[abVal].Attack) + "/" + Msc.RndDecr(vrs.CardData[abVal].Defense) + ".";
	         break;
	      case 1263: {
	         // The tens and higher digits pick the passive and the units digit its strength. abVal
	         // 223 gives pid 22 and pval 3. Only pids 12, 21 and 22 get wording; any other leaves
	         // tmp as "x". The strength is printed for 21 and 22 only.
	         int pval = abVal % 10; int pid = (int) Math.floor(abVal * 0.1);
	         tmp = "x";
	         if (pid == 12) {tmp = "the unstable passive";};
	         if (pid == 22) {tmp = "the strong VS random race passive with strength " + pval;};
	         if (pid == 21) {tmp = "the resist random race passive with strength " + pval;};
	         IStr = "Gains " + tmp + ".";
	         FStr = "Every turn, this ship gains " + tmp + " .";
	         break;}
	      case 1264:
	         IStr = "Loses " + abVal + " defense for each other ship in play.";
	         FStr = "Every turn, this ship loses " + abVal + " defense for each ship that's in play, excluding itself.";
	         break;
	      case 1265:
	         IStr = "Deals " + abVal + " to all opposing ships.";
	         FStr = "Every turn, this card deals " + abVal + " damage to all opposing ships.";
	         break;
	      case 1266:
	         IStr = "Lowers blocker's defense by up to " + abVal + " to repair self for the same amount.";
	         FStr = "Every turn, this ships lowers its blocker's defense by up to " + abVal + " to repair itself for up to the same amount. If this ship requires no repairs, this ability won't have any effect.";
	         break;
	      case 1267:
	         IStr = "Lowers owner's base HP by up to " + abVal + " to repair self for the same amount.";
	         FStr = "Every turn, this ships lowers its owner's base HP by up to " + abVal + " to repair itself for up to the same amount. If this ship requires no repairs, this ability won't have any effect.";
	         break;
	      case 1268:
	         IStr = "Loses " + abVal + " defense for each copy of this card owner has in play." ;
	         FStr = "Every turn, this ship loses " + abVal + " defense for each copy of itself that owner has in play, including itself.";
	         break;
	      case 1269: {
	         // The units digit multiplies the restore value and the tens digit is a flat base.
	         // abVal 32 gives "Attack becomes 3 + 2 times the restore value."; "time" is singular
	         // only when rec is 1.
	         int rec = abVal % 10; int flat = (int) Math.floor(abVal * 0.1); tmp = "time";
	         if (rec != 1) {tmp = "times";};
	         IStr = "Attack becomes " + flat + " + " + rec + " " + tmp + " the restore value." ;
	         FStr = "Every turn, this ship's attack is set to " + flat + " + " + rec + " " + tmp + " the value of the restore passive on this ship.";
	         break;}
	      case 1270:
	         IStr = "Generates " + abVal + " energy of the type of a randomly chosen allied ship or structure.";
	         FStr = "Every turn, this card generates " + abVal + " energy of the type of a randomly chosen allied ship or structure (dual color cards will generate both types when chosen).";
	         break;
	      case 1271: {
	         // The units digit is the repair per spawn and the tens digit a flat part. abVal 23
	         // gives "Repairs 2 + 3 ...", and abVal 3 gives "Repairs 3 ...", since a zero flat
	         // part is left out.
	         int spwn = abVal % 10; int flat = (int) Math.floor(abVal * 0.1); tmp = String.valueOf(spwn);
	         if (flat > 0) {tmp = flat + " + " + spwn;};
	         IStr = "Repairs " + tmp + " for each basic spawn owner controls." ;
	         if (flat > 0) {
	            FStr = "Every turn, this ship repairs itself for up " + flat + " HP + and additional " + spwn + " for each basic spawn owner controls.";}
	         else {
	            FStr = "Every turn, this ship repairs itself for up to " + spwn + " for each basic spawn owner controls.";};
	         break;}
	      case 1272:
	         // "ship" stays singular only for abVal 1.
	         tmp = "ship";
	         if (abVal != 1) {tmp = "ships";}
	         IStr = "Owner can play no more than " + abVal + " " + tmp + " this turn.";
	         FStr = "Every turn, this card limits its owner to playing no more than " + abVal + " " + tmp + " that turn.";
	         break;
	   };
	   // The summary is wrapped between two <ital> markers, then a newline and the long text
	   // follow. Without fullInfo, FStr is built but never returned.
	   if ((fullInfo)) {return "<ital>" + IStr + "<ital>\n" + FStr;}
	   else {return IStr;}
	}
}
