/*
 * Applies the rule effects of a card battle: engenium stock changes, ship attack and defense
 * changes, base hit point changes, damage split across absorbing ships, checks on a chosen card,
 * target lists, card removal and card placement. Every method reads and writes the shared static
 * player array vrs.Plrs and shared state in Cups, Pop and Cmb, storing numbers through Msc.RndEncr
 * and reading them back with Msc.RndDecr. ShipHPupdater and BaseHPupdater call each other for
 * retaliation, spillover and absorption through DrawDamage, and a ship whose defense reaches zero
 * goes to CardExitInit, which marks it Dying. CardExitFinalize is a separate later step that takes
 * the card off the board and sends it to scrap or deck. Each method derives simLvl as
 * floor(plr/4)-1, which is -1 for players 0 to 3, and most drawing, popups and stat updates run
 * only at -1.
 */
package net.torlenix.hd3.abl;

import net.torlenix.hd3.Cups;
import net.torlenix.hd3.Msc;
import net.torlenix.hd3.Snd;
import net.torlenix.hd3.ai.Sims;
import net.torlenix.hd3.dat.Stats;
import net.torlenix.hd3.fnc.Cini;
import net.torlenix.hd3.fnc.CmbFnc;
import net.torlenix.hd3.rdr.Cmb;
import net.torlenix.hd3.rdr.Crd;
import net.torlenix.hd3.rdr.Dia;
import net.torlenix.hd3.rdr.Pop;
import net.torlenix.hd3.rdr.UI;
import net.torlenix.hd3.vrs;

/**
 * Holds only static constants and static methods; nothing is kept per instance, so every call
 * works directly on vrs.Plrs and the other shared static fields.
 */
public class AblFnc
{	
	/// DAMAGE TYPE
	public static final int DamTyp_damage = 	0;
	/**
	 * Codes passed as typ to ShipHPupdater and BaseHPupdater. Damage, retal and combat share one
	 * damage path; hploss, repair and defense each have their own branch. Retal marks a reply hit,
	 * which is what stops a retaliation from triggering another one.
	 */
	public static final int DamTyp_hploss = 	1;
	public static final int DamTyp_repair = 	2;
	public static final int DamTyp_defense = 	3;
	public static final int DamTyp_retal = 		4;
	public static final int DamTyp_combat = 	5;

	/// ENGINIUM TYPE
	public static final int EngTyp_gain = 		0;
	/**
	 * Codes passed as typ to EngStockUpdater. Gain adds to the stock, while drain and cost both
	 * subtract with the same rules; the only difference is that drain also runs an aura check
	 * afterwards.
	 */
	public static final int EngTyp_drain = 		1;
	public static final int EngTyp_cost = 		2;
	
	
	/// ======================================================================================================
	/// == Engenium Stock Updater
	/// ======================================================================================================
	public static void EngStockUpdater(int plr, int typ, int race, int amnt)
	{
		int i = 0;
		int rnd = 0;
		// Player 2 gives floor(0.5)-1 = -1 and player 5 gives floor(1.25)-1 = 0. The value is
		// passed on to Cups.Prandom and Proc.GlobalAuraCheck.
		int simLvl = (int) Math.floor(plr/4f) - 1;

		// Increase
		if (typ == EngTyp_gain)
		{
			// A race index of 8 or more spreads the gain one point at a time over the eight stock
			// entries, each point landing on an index from Cups.Prandom(0, 8, simLvl). A gain of 3
			// can therefore land on three entries or all on one. For player 0, stat 45+index
			// counts each point and stat 53 gets the whole amount once.
			if (race >= 8)
			{
				for (i = 0; i < amnt; i++)
				{
					rnd = Cups.Prandom(0, 8, simLvl);
					vrs.Plrs[plr].EngStock[rnd] = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[plr].EngStock[rnd]) + 1);
					if (plr == 0) Stats.AdjustStat(45 + rnd, 1);
				}
				if (plr == 0) Stats.AdjustStat(53, amnt);
			}
			else
			{
				// A specific race index 0 to 7 takes the whole amount on that entry. For player 0,
				// stat 45+race is raised by the same amount, and stat 53 is not touched on this
				// path.
				vrs.Plrs[plr].EngStock[race] = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[plr].EngStock[race]) + amnt);
				if (plr == 0) Stats.AdjustStat(45+race, amnt);
			}
		}

		// Decrease from a drain or a cost
		if (typ == EngTyp_drain || typ == EngTyp_cost)
		{
			if (race >= 8)
			{
				// The total across all eight entries caps the amount. With stocks summing to 4 and
				// amnt 6, only 4 points are taken. With every entry empty, amnt becomes 0 and the
				// loop does nothing.
				int ctr = 0;
				for (i = 0; i < 8; i++)
				{
					ctr += Msc.RndDecr(vrs.Plrs[plr].EngStock[i]);
				}
				if (amnt > ctr) amnt = ctr;
				for (i = 0; i < amnt; i++)
				{
					rnd = Cups.Prandom(0, 8, simLvl);
					// Rerolls until it finds a non-empty entry. The cap on amnt above guarantees
					// such an entry exists on every pass, so each point removed comes from stock
					// that is actually there.
					while (Msc.RndDecr(vrs.Plrs[plr].EngStock[rnd]) == 0)
					{
						rnd = Cups.Prandom(0, 8, simLvl);
					}
					vrs.Plrs[plr].EngStock[rnd] = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[plr].EngStock[rnd]) - 1);
				}
			}
			else
			{
				// A single race floors at zero instead of going negative. Removing 5 from a stock
				// of 3 leaves 0, and removing exactly 3 also leaves 0.
				if (amnt >= Msc.RndDecr(vrs.Plrs[plr].EngStock[race]))
				{
					vrs.Plrs[plr].EngStock[race] = Msc.RndEncr(0);
				}
				else
				{
					vrs.Plrs[plr].EngStock[race] = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[plr].EngStock[race]) - amnt);
				}
			}
			// Check for auras that trigger once engenium has been drained
			if (typ == EngTyp_drain)
			{
				// Runs only for EngTyp_drain, so paying a card cost through EngTyp_cost never
				// triggers this aura check. The 99 is passed where other calls pass a slot.
				Proc.GlobalAuraCheck(22, plr, 99, simLvl);
			}
		}
	}

	/// ======================================================================================================
	/// == Ship Hit Points Updater
	/// ======================================================================================================
	public static void ShipHPupdater(int srcplr, int tarplr, int typ, int att, int def, int tarcrd, int tarslt, int srccrd, int srcslt)
	{
		// Source and target swap roles on recursive calls. tarcrd and srccrd index DeckMaster,
		// while tarslt and srcslt are board slots where ships sit at 5 to 11, so tarslt-5 is the
		// ship index. For the damage types, def carries the damage amount and att is not read;
		// hploss and defense use both. A srccrd of -1 means there is no source card.
		int simLvl = (int) Math.floor(srcplr/4f) - 1;
		boolean srcCloak = false;
		boolean tarCloak = false;
		int size = 0;
		int mj = 0;
		int subt = 0;
		// The cloak flags are true only when a card has ability 17 and its owner is not on player
		// 0's team. tarCloak stops the target's attack and defense field from being redrawn, so
		// hidden values are not shown.
		if (srccrd >= 0)
		{
			if (vrs.Plrs[srcplr].DeckMaster[srccrd].HasAbilID(17) >= 0)
			{
				if (vrs.Plrs[srcplr].Team != vrs.Plrs[0].Team) srcCloak = true;
			}
		}
		if (tarcrd >= 0)
		{
			if (vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(17) >= 0)
			{
				if (vrs.Plrs[tarplr].Team != vrs.Plrs[0].Team) tarCloak = true;
			}
		}

		// PLAY SOUND
		if (srcplr < 4 && tarplr < 4)
		{
			// Sound plays only when both players are below 4 and there is a source card. mj is
			// MajRace-1, and a MajRace of 9 gives 8, which is swapped for a random 0 to 7. For
			// ships, SubType sets the size: 25 gives size 1, 45 gives size 2, and values outside
			// every range keep 0. Races are paired to pick one of three sounds.
			if ((typ == DamTyp_damage || typ == DamTyp_retal || typ == DamTyp_combat) && srccrd >= 0)
			{
				size = 0;
				mj = vrs.Plrs[srcplr].DeckMaster[srccrd].MajRace - 1;
				if (mj == 8) mj = (int) Math.floor(Math.random() * 8);
				if (vrs.Plrs[srcplr].DeckMaster[srccrd].CrdType == 1)
				{
					subt = vrs.Plrs[srcplr].DeckMaster[srccrd].SubType;
					if ((subt >= 10 && subt < 20) || (subt >= 210 && subt < 220) || (subt >= 70 && subt < 80) || (subt >= 270 && subt < 280)) size = 0;
					if ((subt >= 20 && subt < 30) || (subt >= 220 && subt < 230) || (subt >= 80 && subt < 100) || (subt >= 280 && subt < 300)) size = 1;
					if ((subt >= 30 && subt < 70) || (subt >= 230 && subt < 270)) size = 2;
				}
				if (mj == 0 || mj == 4)
				{
					if (size == 0) Snd.PlaySnd(22);
					if (size == 1) Snd.PlaySnd(26);
					if (size == 2) Snd.PlaySnd(30);
				}
				if (mj == 1 || mj == 3)
				{
					if (size == 0) Snd.PlaySnd(21);
					if (size == 1) Snd.PlaySnd(25);
					if (size == 2) Snd.PlaySnd(29);
				}
				if (mj == 2 || mj == 6)
				{
					if (size == 0) Snd.PlaySnd(24);
					if (size == 1) Snd.PlaySnd(28);
					if (size == 2) Snd.PlaySnd(32);
				}
				if (mj == 5 || mj == 7)
				{
					if (size == 0) Snd.PlaySnd(23);
					if (size == 1) Snd.PlaySnd(27);
					if (size == 2) Snd.PlaySnd(31);
				}
			}
			if (typ == DamTyp_defense || typ == DamTyp_repair) Snd.PlaySnd(3);
			if (typ == DamTyp_hploss) Snd.PlaySnd(16);
		}
		// syncdam is set only when the source is below 4, its AI field is true, the two players
		// are on different teams, and typ is damage, hploss or defense. Retal and combat hits
		// never add to AIsyncDam.
		boolean syncdam = false;
		if (srcplr < 4 && tarplr < 4)
		{
			if (srcplr >= 0)
			{
				if (vrs.Plrs[srcplr].AI && vrs.Plrs[srcplr].Team != vrs.Plrs[tarplr].Team)
				{
					if (typ == DamTyp_damage || typ == DamTyp_hploss || typ == DamTyp_defense)
					{
						syncdam = true;
					}
				}
			}
		}

		/// --------------------------------------------------------------------------------------------
		/// -- DAMAGE AFFECT
		/// --------------------------------------------------------------------------------------------
		if (typ == DamTyp_damage || typ == DamTyp_retal || typ == DamTyp_combat)
		{
			// val starts as the raw amount and is then adjusted in a fixed order: strong-against
			// bonus, ethereal split, flat resistance, race resistance and finally the mitigation
			// cap. Reordering these steps would change the results.
			int val = def;
			int damleft = 0;

			/// STRONG AGAINST
			if (srccrd >= 0)
			{
				if (vrs.Plrs[srcplr].DeckMaster[srccrd].CrdType == 1)
				{
					// The ability 22 value packs two digits. The tens digit is a 0-based race,
					// compared with MajRace or MinRace minus one, and the units digit is the
					// bonus. A value of 34 adds 4 when the target's race is 4. MinRace is only
					// checked when MajRace does not match and MinRace is 1 to 8, so the bonus is
					// added at most once.
					int strongVS = vrs.Plrs[srcplr].DeckMaster[srccrd].HasAbilID(22);
					int strongRace;
					if (strongVS > 0)
					{
						strongRace = (int) Math.floor(strongVS * 0.1);
						if (vrs.Plrs[tarplr].DeckMaster[tarcrd].MajRace == strongRace + 1) val += strongVS % 10;
						else if (vrs.Plrs[tarplr].DeckMaster[tarcrd].MinRace > 0 && vrs.Plrs[tarplr].DeckMaster[tarcrd].MinRace < 9)
						{
							if (vrs.Plrs[tarplr].DeckMaster[tarcrd].MinRace == strongRace + 1) val += strongVS % 10;
						}
					}
				}
			}

			// AFTER DAMAGE INIT
			if (typ == DamTyp_combat)
			{
				// DIRECT DAMAGE
				int ethereal = vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(16);
				// Only combat hits split when the target has ability 16. Half, rounded down, goes
				// to the target player's base through BaseHPupdater before ship resistance is
				// applied, and the rest stays here. A val of 7 sends 3 to the base and keeps 4.
				if (ethereal >= 0)
				{
					int bDam = (int) Math.floor(val * 0.5);
					val -= bDam;
					BaseHPupdater(srcplr, tarplr, DamTyp_combat, bDam, srccrd, srcslt);
				}
			}

			// Adds the raw def, not the reduced val, to the source player's AIsyncDam entry. The
			// index is tarplr*7 + tarslt - 5, so player 2's ship in slot 8 lands on entry 17.
			if (syncdam) vrs.Plrs[srcplr].AIsyncDam[tarplr*7 + tarslt - 5] += def;

			/// RESISTANCE
			int res = vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(1);
			// Only a positive ability 1 value counts, and it is taken off as a flat amount with a
			// floor of 0. A resistance of 3 against a hit of 2 leaves 0.
			if (res > 0)
			{
				val -= res;
				if (val < 0) val = 0;
			}
			// Uses the same two-digit packing as ability 22, but here the source card's race is
			// compared and the units digit is subtracted, floored at 0. Without a source card
			// (srccrd -1) this step is skipped.
			int raceRes = vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(21);
			if (raceRes > 0 && srccrd >= 0)
			{
				int resRace = (int) Math.floor(raceRes * 0.1);
				if (resRace >= 0)
				{
					if (vrs.Plrs[srcplr].DeckMaster[srccrd].MajRace == resRace + 1)
					{
						val -= raceRes % 10;
						if (val < 0) val = 0;
					}
					else if (vrs.Plrs[srcplr].DeckMaster[srccrd].MinRace > 0 && vrs.Plrs[srcplr].DeckMaster[srccrd].MinRace < 9)
					{
						if (vrs.Plrs[srcplr].DeckMaster[srccrd].MinRace == resRace + 1)
						{
							val -= raceRes % 10;
							if (val < 0) val = 0;
						}
					}
				}
			}

			// MITIGATION
			int mitig = vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(20);
			// A positive ability 20 value caps the hit instead of reducing it. A hit of 9 against
			// 4 becomes 4, and a hit of 3 stays 3.
			if (mitig > 0)
			{
				if (val > mitig) val = mitig;
			}

			/// HANDLE DAMAGE
			if (Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef) <= val)
			{
				// A hit equal to the current defense is lethal as well. Defense 3 against a hit of
				// 5 sets defense to 0, leaves damleft 2 and starts the card's exit. A surviving
				// card always leaves damleft at 0.
				damleft = val - Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef);
				vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef =  Msc.RndEncr(0);
				CardExitInit(tarplr, tarslt);
			}
			else
			{
				vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef) - val);
				damleft = 0;
			}
			// UI.FxInsert is called once for each started block of 4 points. A hit of 9 calls it
			// at 0, 4 and 8 for three calls; a hit of 0 makes no call.
			for (int fx = 0; fx < val; fx += 4)
			{
				UI.FxInsert(tarplr, tarslt, 20);
			}

			// DRAW UDPATED ATT/DEF VALUES
			if (val > 0 && simLvl < 0 && !tarCloak)
			{
				// Redraws the target ship's field at x = 2+(tarslt-5)*90 and y = 2+tarplr*32, so
				// player 1's slot 7 is drawn at (182, 34). It also sets Cmb.Draw111 so the image
				// is flagged as changed.
				Crd.CrdAttDefField18(2 + (tarslt - 5)*90, 2 + tarplr*32, Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrAtt), Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef), vrs.BMD[111].Pmap , true);
				Cmb.Draw111 = true;
			}

			// COMBAT ABILITY : SPILLOVER
			if (typ == DamTyp_combat && damleft > 0 && vrs.Plrs[srcplr].DeckMaster[srccrd].HasAbilID(14) >= 0)
			{
				// Overflow past a destroyed ship moves on to the target's base only on combat hits
				// where the source has ability 14. It is sent as DamTyp_damage, so it does not
				// fire the combat-only on-damage effects in BaseHPupdater a second time.
				BaseHPupdater(srcplr, tarplr, DamTyp_damage, damleft, srccrd, srcslt);
			}

			// RETALIATE and all combat-induced abilities
			if (vrs.Plrs[srcplr].Team != vrs.Plrs[tarplr].Team)
			{
				// RETALIATE
				if (typ != DamTyp_retal)
				{
					// Retaliation never answers a retal hit, which ends the chain after one reply.
					// An ability 2 value of 0 means the reply uses the original def. The call
					// swaps roles, so the hit target becomes the source and the attacking ship
					// becomes the target.
					if (srccrd >= 0 && srcslt >= 0)
					{
						if (vrs.Plrs[srcplr].DeckMaster[srccrd].CrdType == 1)
						{
							int ret = vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(2);
							if (ret >= 0)
							{
								if (ret == 0) ret = def;
								ShipHPupdater(tarplr, srcplr, DamTyp_retal, 0, ret, srccrd, srcslt, tarcrd, tarslt);
							}
						}
					}
				}

				// ATTACK BUILDUP
				int Aval = 0;
				// Each enemy hit raises the target's ability 1200 counter by one until it reaches
				// the ability 801 value. A value of 3 gives counters 1, 2 and 3, and later hits do
				// nothing. The counter is written back through AbilModif and the card glows for
				// 650*CombatAnimModif.
				Aval = vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(801);
				int abStr;
				if (Aval > 0)
				{
					abStr = vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(1200);
					if (abStr < Aval)
					{
						if (abStr > 0) abStr += 1;
						else abStr = 1;
						vrs.Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false, 1200, abStr, -1, -1);
						if (simLvl < 0) vrs.Plrs[tarplr].PlayCards[tarslt].AbilGlow = 650 * Cups.CombatAnimModif;
					}
				}

				// FRAIL
				Aval = vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(803);
				int attloss, defloss;
				// Unlike the other checks, any ability 803 value of 0 or more triggers this. The
				// attacking ship is sent to CardExitInit unless it has ability 18. Only ship
				// attackers (CrdType 1) with a known slot are affected.
				if (Aval >= 0)
				{
					if (srccrd >= 0 && srcslt >= 0)
					{
						if (vrs.Plrs[srcplr].DeckMaster[srccrd].CrdType == 1)
						{
							int unwavering = vrs.Plrs[srcplr].DeckMaster[srccrd].HasAbilID(18);
							if (unwavering < 0)
							{
								CardExitInit(srcplr, srcslt);
								if (simLvl < 0) vrs.Plrs[tarplr].PlayCards[tarslt].AbilGlow = 650 * Cups.CombatAnimModif;
							}
						}
					}
				}

				// SHIELD
				Aval = vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(804);
				int shield;
				// A positive ability 804 value answers ship attackers. An attacker with a positive
				// ability 3 spends one charge and takes nothing. Otherwise the attacker gets a
				// DamTyp_defense change built from the value.
				if (Aval > 0)
				{
					if (srccrd >= 0 && srcslt >= 0)
					{
						if (vrs.Plrs[srcplr].DeckMaster[srccrd].CrdType == 1)
						{
							shield = vrs.Plrs[srcplr].DeckMaster[srccrd].HasAbilID(3);
							if (shield > 0)
							{
								vrs.Plrs[srcplr].DeckMaster[srccrd].AbilModif(false, 3, shield - 1, -1, -1);
								if (simLvl < 0) Snd.PlaySnd(16);
							}
							else
							{
								// The tens digit becomes the attack loss and the units digit the
								// defense loss, both passed negative. A value of 23 takes 2 attack
								// and 3 defense, and a value below 10 takes defense only.
								attloss = (int) Math.floor(Aval * 0.1);
								defloss = Aval % 10;
								ShipHPupdater(tarplr, srcplr, DamTyp_defense, -attloss, -defloss, srccrd, srcslt, tarcrd, tarslt);
								if (simLvl < 0) vrs.Plrs[tarplr].PlayCards[tarslt].AbilGlow = 650 * Cups.CombatAnimModif;
							}
						}
					}
				}
			}
		}
		/// --------------------------------------------------------------------------------------------

		if (typ == DamTyp_hploss)
		{
			// hploss takes def straight off current defense, with no resistance, mitigation or
			// split, and a loss equal to the defense starts the exit. It also passes through the
			// attack-change rules below, so att is applied here as well.
			if (syncdam) vrs.Plrs[srcplr].AIsyncDam[tarplr*7 + tarslt - 5] += def;
			if (Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef) <= def)
			{
				vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef = Msc.RndEncr(0);
				CardExitInit(tarplr, tarslt);
			}
			else vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef) - def);
			UI.FxInsert(tarplr, tarslt, 5);

			// ATTACK
			if (att != 0)
			{
				// NULLIFY EFFECT
				double AMC = vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(23);
				// Ability 23 scales the attack change by a percentage, rounding the size half up
				// and then putting the sign back. At 50, att 5 becomes round(2.5) = 3 and att -5
				// becomes -3. A value of 0 cancels the change.
				if (AMC >= 0)
				{
					int newatt = 0;
					if (att > 0) newatt = (int) Math.round(AMC * 0.01 * att);
					if (att < 0) newatt = -(int) Math.round(AMC * 0.01 * -att);
					att = newatt;
				}
			}
			// Attack gains have no upper limit, while losses floor at 0. Attack 2 with att -5 ends
			// at 0.
			if (att > 0) vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrAtt = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrAtt) + att);
			if (att < 0)
			{
				if (Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrAtt) <= -att)
				{
					vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrAtt = Msc.RndEncr(0);
				}
				else vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrAtt = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrAtt) + att);
			}

			// DRAW UDPATED ATT/DEF VALUES
			if ((def != 0 || att != 0) && simLvl < 0 && !tarCloak)
			{
				Crd.CrdAttDefField18(2 + (tarslt - 5)*90, 2 + tarplr*32, Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrAtt), Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef), vrs.BMD[111].Pmap, true);
				Cmb.Draw111 = true;
			}
		}

		/// --------------------------------------------------------------------------------------------
		/// -- HULL REPAIR
		/// --------------------------------------------------------------------------------------------
		if (typ == DamTyp_repair)
		{
			// Repair never goes past MaxDef and never raises it. Current 4, max 6 and def 5 trims
			// def to 2 and ends at 6. The trimmed def also decides whether the field is redrawn
			// and the repair effect is inserted.
			if (Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef) + def > Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].MaxDef))
			{
				def = Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].MaxDef) - Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef);
			}
			vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef) + def);
			if (def > 0 && simLvl < 0)
			{
				if (!tarCloak)
				{
					Crd.CrdAttDefField18(2 + (tarslt - 5)*90, 2 + tarplr*32, Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrAtt), Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef), vrs.BMD[111].Pmap , true);
					Cmb.Draw111 = true;
				}
				UI.FxInsert(tarplr, tarslt, 2);
			}
		}

		/// --------------------------------------------------------------------------------------------
		/// -- INCREASE / DECREASE ATTACK & DEFENSE
		/// --------------------------------------------------------------------------------------------
		if (typ == DamTyp_defense)
		{
			// DEFENSE
			if (syncdam && def < 0) vrs.Plrs[srcplr].AIsyncDam[tarplr*7 + tarslt - 5] -= def;
			// When syncdam is set, a negative def adds its size to AIsyncDam. The effect code is 4
			// only when neither att nor def is negative; otherwise it is 5.
			if (att >= 0 && def >= 0) UI.FxInsert(tarplr, tarslt, 4);
			else UI.FxInsert(tarplr, tarslt, 5);

			// ATTACK
			if (att != 0)
			{
				// NULLIFY EFFECT
				double AMC = vrs.Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(23);
				if (AMC >= 0)
				{
					int newatt = 0;
					if (att > 0) newatt = (int) Math.round(AMC * 0.01 * att);
					if (att < 0) newatt = -(int) Math.round(AMC * 0.01 * -att);
					att = newatt;
				}
			}
			if (att > 0) vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrAtt = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrAtt) + att);
			if (att < 0)
			{
				if (Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrAtt) <= -att)
				{
					vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrAtt = Msc.RndEncr(0);
				}
				else vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrAtt = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrAtt) + att);
			}

			// DEFENSE
			if (def > 0)
			{
				// A positive defense change raises both current and maximum defense by the same
				// amount, so a +2 on 3/5 gives 5/7.
				vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef) + def);
				vrs.Plrs[tarplr].DeckMaster[tarcrd].MaxDef = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].MaxDef) + def);
			}
			if (def < 0)
			{
				// A negative change lowers current and maximum separately, each floored at 0, and
				// either reaching 0 calls CardExitInit. The second call returns early once the
				// first has marked the card Dying.
				if (Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef) <= -def)
				{
					vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef = Msc.RndEncr(0);
					CardExitInit(tarplr, tarslt);
				}
				else vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef) + def);

				if (Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].MaxDef) <= -def)
				{
					vrs.Plrs[tarplr].DeckMaster[tarcrd].MaxDef = Msc.RndEncr(0);
					CardExitInit(tarplr, tarslt);
				}
				else vrs.Plrs[tarplr].DeckMaster[tarcrd].MaxDef = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].MaxDef) + def);
			}

			// DRAW UDPATED ATT/DEF VALUES
			if ((att != 0 || def != 0) && simLvl < 0 && !tarCloak)
			{
				Crd.CrdAttDefField18(2 + (tarslt - 5)*90, 2 + tarplr*32, Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrAtt), Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[tarcrd].CurrDef), vrs.BMD[111].Pmap, true);
				Cmb.Draw111 = true;
			}
		}

		/// --------------------------------------------------------------------------------------------
		if (Cini.GameMode == 2)
		{
			// In game mode 2, player 1's CrrHP and MaxHP copy the stored defense values of
			// whatever card is in ship index 3, so that ship's defense stands for the base. The
			// check runs after every typ.
			if (vrs.Plrs[1].Ships[3] >= 0)
			{
				vrs.Plrs[1].CrrHP = vrs.Plrs[1].DeckMaster[vrs.Plrs[1].Ships[3]].CurrDef;
				vrs.Plrs[1].MaxHP = vrs.Plrs[1].DeckMaster[vrs.Plrs[1].Ships[3]].MaxDef;
			}
		}
	}
	
	/// ======================================================================================================
	/// == Base Hit Points Updater
	/// ======================================================================================================
	public static void BaseHPupdater(int srcplr, int tarplr, int typ, int amnt, int crd, int slt)
	{
		// Strong Against
		int val = amnt;
		int size = 0;
		int mj = 0;
		int subt = 0;

		// The strong-against bonus for a base compares the tens digit directly with the target's
		// BaseID, without the +1 used against ships. A value of 25 adds 5 when BaseID is 2.
		if (crd >= 0)
		{
			if (vrs.Plrs[srcplr].DeckMaster[crd].CrdType == 1)
			{
				int strongVS = vrs.Plrs[srcplr].DeckMaster[crd].HasAbilID(22);
				int strongRace;
				if (strongVS > 0)
				{
					strongRace = (int) Math.floor(strongVS * 0.1);
					if (vrs.Plrs[tarplr].BaseID ==  strongRace) val += strongVS % 10;
				}
			}
		}

	
		// PLAY SOUND
		if (srcplr < 4 && tarplr < 4)
		{
			// Picks the sound the same way as ShipHPupdater, with the same race pairs, size ranges
			// and random pick for MajRace 9.
			if ((typ == DamTyp_damage || typ == DamTyp_retal || typ == DamTyp_combat) && crd >= 0)
			{
				size = 0;
				mj = vrs.Plrs[srcplr].DeckMaster[crd].MajRace - 1;
				if (mj == 8) mj = (int) Math.floor(Math.random() * 8);
				if (vrs.Plrs[srcplr].DeckMaster[crd].CrdType == 1)
				{
					subt = vrs.Plrs[srcplr].DeckMaster[crd].SubType;
					if ((subt >= 10 && subt < 20) || (subt >= 210 && subt < 220) || (subt >= 70 && subt < 80) || (subt >= 270 && subt < 280)) size = 0;
					if ((subt >= 20 && subt < 30) || (subt >= 220 && subt < 230) || (subt >= 80 && subt < 100) || (subt >= 280 && subt < 300)) size = 1;
					if ((subt >= 30 && subt < 70) || (subt >= 230 && subt < 270)) size = 2;
				}
				if (mj == 0 || mj == 4)
				{
					if (size == 0) Snd.PlaySnd(22);
					if (size == 1) Snd.PlaySnd(26);
					if (size == 2) Snd.PlaySnd(30);
				}
				if (mj == 1 || mj == 3)
				{
					if (size == 0) Snd.PlaySnd(21);
					if (size == 1) Snd.PlaySnd(25);
					if (size == 2) Snd.PlaySnd(29);
				}
				if (mj == 2 || mj == 6)
				{
					if (size == 0) Snd.PlaySnd(24);
					if (size == 1) Snd.PlaySnd(28);
					if (size == 2) Snd.PlaySnd(32);
				}
				if (mj == 5 || mj == 7)
				{
					if (size == 0) Snd.PlaySnd(23);
					if (size == 1) Snd.PlaySnd(27);
					if (size == 2) Snd.PlaySnd(31);
				}
			}
			if (typ == DamTyp_defense || typ == DamTyp_repair) Snd.PlaySnd(3);
			if (typ == DamTyp_hploss) Snd.PlaySnd(16);
		}

		//	STAT
		if (tarplr == 1 && (typ == DamTyp_damage || typ == DamTyp_retal || typ == DamTyp_combat) && val > 0)
		{
			// Stat 56 counts damage to player 1's base. It is taken before resistance, mitigation
			// and the HP clamp, so it can be larger than the HP actually lost.
			Stats.AdjustStat(56, val);
		}


		/// -------------------------------------------------------------------------------------
		boolean DrawDamage = false;
		// If any of the target's ships has ability 19 and is not Dying, the whole call is handed
		// to DrawDamage and returns. This happens for every typ, including repair and defense, and
		// the stat above has already been recorded by then.
		for (int s = 0; s < 7; s++)
		{
			if (vrs.Plrs[tarplr].Ships[s] >= 0)
			{
				if (vrs.Plrs[tarplr].DeckMaster[vrs.Plrs[tarplr].Ships[s]].HasAbilID(19) >= 0)
				{
					if (!vrs.Plrs[tarplr].PlayCards[s+5].Dying) DrawDamage = true;
				}
			}
		}
		if (DrawDamage)
		{
			DrawDamage(srcplr, tarplr, typ, amnt, crd, slt);
			return;
		}
		/// -------------------------------------------------------------------------------------
		
		boolean onDamTrigger = false;
		// Derived from the source player here, whereas CardExitInit derives it from the player
		// that owns the card.
		int simLvl = (int) Math.floor(srcplr/4f) - 1;

		/// --------------------------------------------------------------------------------------------
		/// -- DAMAGE AFFECT
		/// --------------------------------------------------------------------------------------------
		if (typ == DamTyp_damage || typ == DamTyp_retal || typ == DamTyp_combat)
		{
			/// MITIGATION & RESISTANCE
			if (val <= Msc.RndDecr(vrs.Plrs[tarplr].Resist[0])) val = 0;
			else val -= Msc.RndDecr(vrs.Plrs[tarplr].Resist[0]);
			// Base resistance is subtracted first with a floor of 0. A positive mitigation then
			// caps the hit, and finally the hit is capped at current HP so HP never goes below 0.
			// Example: 8, resist 2, mitigation 5, HP 3 gives 6, then 5, then 3.
			if (Msc.RndDecr(vrs.Plrs[tarplr].Mitig[0]) > 0)
			{
				if (val > Msc.RndDecr(vrs.Plrs[tarplr].Mitig[0])) val = Msc.RndDecr(vrs.Plrs[tarplr].Mitig[0]);
			}
			if (val > Msc.RndDecr(vrs.Plrs[tarplr].CrrHP)) val = Msc.RndDecr(vrs.Plrs[tarplr].CrrHP);
			/// UPDATE HP
			vrs.Plrs[tarplr].CrrHP = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[tarplr].CrrHP) - val);
			/// DAMAGE FX
			for (int fx = 0; fx < val; fx += 4)
			{
				// Uses the same once-per-4-points loop as ship damage, with 12 passed as the slot.
				UI.FxInsert(tarplr, 12, 20);
			}

			//	RETALIATE (RETALIATE/RECIPROCITY)
			if (crd >= 0 && typ != DamTyp_retal)
			{
				// Base retaliation answers only enemy ship cards and only non-retal hits, with the
				// amount taken from Retal[0]. The attacking ship becomes the target card and slot,
				// and -1 is passed as the source card.
				if (vrs.Plrs[srcplr].Team != vrs.Plrs[tarplr].Team)
				{
					if (vrs.Plrs[srcplr].DeckMaster[crd].CrdType == 1)
					{
						if (Msc.RndDecr(vrs.Plrs[tarplr].Retal[0]) > 0)
						{
							ShipHPupdater(tarplr, srcplr, DamTyp_retal, 0, Msc.RndDecr(vrs.Plrs[tarplr].Retal[0]), crd, slt, -1, -1);
						}
						// The on-damage effects below need a hit of at least one point after
						// reductions and run only for combat hits. A fully resisted hit or a
						// spillover hit triggers none of them.
						if (val > 0)
						{
							if (typ == DamTyp_combat)
							{
								// Rend Owner's Mind
								int Aval = vrs.Plrs[srcplr].DeckMaster[crd].HasAbilID(808);
								// Only ships in slots 6 to 10 can do this, and slot-6 picks the
								// structure index. A ship in slot 8 sends the target's structure 2
								// to CardExitInit if one is there.
								if (Aval >= 0 && slt >= 6 && slt <= 10) if (vrs.Plrs[tarplr].Structs[slt-6] >= 0)
								{
									CardExitInit(tarplr, slt-6);
									onDamTrigger = true;
									if (simLvl < 0) vrs.Plrs[srcplr].PlayCards[slt].AbilGlow = 650 * Cups.CombatAnimModif;
								}

								// Discard Process
								Aval = vrs.Plrs[srcplr].DeckMaster[crd].HasAbilID(809);
								// At most one card is discarded, however large the ability 809
								// value, and never more than the hand holds. A random hand index
								// is rerolled until it holds a card. A card with ability 25 stays
								// in hand and is not counted.
								if (Aval >= 1)
								{
									if (vrs.Plrs[tarplr].HandCtr() > 0)
									{
										int i = 0;
										int crds = Aval;
										if (crds > 1) crds = 1;
										int discCtr = 0;
										int rnd = 0;
										int hCtr = vrs.Plrs[tarplr].HandCtr();
										int sCtr = vrs.Plrs[tarplr].ScrapCtr();
										if (crds > hCtr) crds = hCtr;
										if (crds > 0)
										{
											for (i = 0; i < crds; i++)
											{
												// Choose a random card in the hand
												rnd = Cups.Prandom(0, hCtr, simLvl);
												while (vrs.Plrs[tarplr].Hand[rnd] < 0) rnd = Cups.Prandom(0, hCtr, simLvl);

												// DIRECT SCRAP the card
												if (vrs.Plrs[tarplr].DeckMaster[vrs.Plrs[tarplr].Hand[rnd]].HasAbilID(25) < 0)
												{
													vrs.Plrs[tarplr].Scrap[sCtr+i] = vrs.Plrs[tarplr].Hand[rnd];
													vrs.Plrs[tarplr].Hand[rnd] = -1;
													discCtr += 1;
												}
											}

											if (discCtr > 0)
											{
												// For player 0 the hand is re-laid out in a 3-column
												// grid with 154-pixel steps, so index 4 is drawn at
												// (156, 156). Other players instead lower HandCtr
												// and go through HandReOrderAi. The aura check with
												// code 21 runs only when something was discarded.
												vrs.Plrs[tarplr].SetScrapCtr(sCtr + crds);
												if (simLvl < 0) Crd.ScrapRnd(tarplr);

												// RE-POSITION CARDS IN THE HAND
												if (tarplr == 0)
												{
													CmbFnc.HandAnimInit();
													for (i = 0; i < 8; i++)
													{
														if (vrs.Plrs[tarplr].Hand[i] >= 0)
														{
															Crd.CrdRnd(2+ (i%3)*154, 2+ (int) Math.floor(i/3f)*154, 150, i, 5, vrs.BMD[106].Pmap);
															Cmb.Draw106 = true;
														}
													}
												}
												else
												{
													vrs.Plrs[tarplr].SetHandCtr(hCtr - crds);
													CmbFnc.HandReOrderAi(tarplr);
												}
												if (simLvl < 0) vrs.Plrs[srcplr].PlayCards[slt].AbilGlow = 650 * Cups.CombatAnimModif;
												onDamTrigger = true;

												// Check for Auras of this type
												Proc.GlobalAuraCheck(21, tarplr, 99, simLvl);
											}
										}
									}
								}

								// Drain random engenium
								Aval = vrs.Plrs[srcplr].DeckMaster[crd].HasAbilID(811);
								if (Aval >= 1)
								{
									// Race index 8 makes the drain random across the eight stock
									// entries. EngTyp_drain means the drain aura check in
									// EngStockUpdater also runs for the target.
									EngStockUpdater(tarplr, EngTyp_drain, 8, Aval);
									onDamTrigger = true;
									if (simLvl < 0) vrs.Plrs[srcplr].PlayCards[slt].AbilGlow = 650 * Cups.CombatAnimModif;
								}

								// Increase Random Card Cost by X
								Aval = vrs.Plrs[srcplr].DeckMaster[crd].HasAbilID(814);
								if (Aval >= 1 && vrs.Plrs[tarplr].HandCtr() > 0)
								{
									// Picks a hand index below HandCtr and raises that card's
									// Eng1Cost by the ability 814 value. For player 0 only that
									// one hand card is redrawn.
									int rnd = Cups.Prandom(0, vrs.Plrs[tarplr].HandCtr(), simLvl);
									int hcrd = vrs.Plrs[tarplr].Hand[rnd];
									int Eng1 = Msc.RndDecr(vrs.Plrs[tarplr].DeckMaster[hcrd].Eng1Cost) + Aval;
									vrs.Plrs[tarplr].DeckMaster[hcrd].Eng1Cost = Msc.RndEncr(Eng1);
									if (tarplr == 0)
									{
										Crd.CrdRnd(2+ (rnd%3)*154, 2+ (int) Math.floor(rnd/3f)*154, 150, rnd, 5, vrs.BMD[106].Pmap);
										Cmb.Draw106 = true;
									}
									if (simLvl < 0) vrs.Plrs[srcplr].PlayCards[slt].AbilGlow = 650 * Cups.CombatAnimModif;
									onDamTrigger = true;
								}

								// Plunder
								Aval = vrs.Plrs[srcplr].DeckMaster[crd].HasAbilID(815);
								if (Aval >= 1)
								{
									// Plunder is skipped once the attacker's own defense is 0,
									// which a retaliation earlier in the same hit can cause. The
									// tens and units digits go to the attacker itself as attack
									// and defense gains, so 12 gives +1 attack and +2 defense.
									if (Msc.RndDecr(vrs.Plrs[srcplr].DeckMaster[crd].CurrDef) > 0)
									{
										int att = (int) Math.floor(Aval * 0.1);
										int def = Aval%10;
										ShipHPupdater(srcplr, srcplr, DamTyp_defense, att, def, crd, slt, crd, slt);
										if (simLvl < 0) vrs.Plrs[srcplr].PlayCards[slt].AbilGlow = 650 * Cups.CombatAnimModif;
										onDamTrigger = true;
									}
								}
							}
							// At simLvl 0 or more, each combat hit that fired at least one
							// on-damage effect adds one to Sims.ShipComAbils for the attacking
							// ship's index.
							if (simLvl >= 0 && onDamTrigger) Sims.ShipComAbils[slt-5] += 1;
						}
					}
				}
			}
		}

		/// --------------------------------------------------------------------------------------------
		/// -- HULL LOSS
		/// --------------------------------------------------------------------------------------------
		if (typ == DamTyp_hploss)
		{
			/// CLAMP TO CURRENT HP
			if (val > Msc.RndDecr(vrs.Plrs[tarplr].CrrHP)) val = Msc.RndDecr(vrs.Plrs[tarplr].CrrHP);
			/// UPDATE HP
			vrs.Plrs[tarplr].CrrHP = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[tarplr].CrrHP) - val);
			/// DAMAGE FX
			UI.FxInsert(tarplr, 21, 5);
		}
		/// --------------------------------------------------------------------------------------------
		/// -- HULL REPAIR
		/// --------------------------------------------------------------------------------------------
		if (typ == DamTyp_repair)
		{
			// A base at 0 HP is never repaired. Otherwise the repair is trimmed to fit under
			// MaxHP: HP 7 of 10 with a repair of 5 adds 3.
			if (Msc.RndDecr(vrs.Plrs[tarplr].CrrHP) > 0)
			{
				if (Msc.RndDecr(vrs.Plrs[tarplr].CrrHP) + val > Msc.RndDecr(vrs.Plrs[tarplr].MaxHP))
				{
					val = Msc.RndDecr(vrs.Plrs[tarplr].MaxHP) - Msc.RndDecr(vrs.Plrs[tarplr].CrrHP);
				}
				vrs.Plrs[tarplr].CrrHP = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[tarplr].CrrHP) + val);
				UI.FxInsert(tarplr, 21, 2);
			}
		}
		/// --------------------------------------------------------------------------------------------
		/// -- INCREASE / DECREASE MAX HP
		/// --------------------------------------------------------------------------------------------
		if (typ == DamTyp_defense)
		{
			// The sign of amnt picks the branch, but val, which may include the strong-against
			// bonus, is the amount applied. Gains need HP above 0 and raise both HP and MaxHP.
			// Losses floor both at 0 and do not end the player here.
			if (amnt > 0)
			{
				if (Msc.RndDecr(vrs.Plrs[tarplr].CrrHP) > 0)
				{
					vrs.Plrs[tarplr].CrrHP = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[tarplr].CrrHP) + val);
					vrs.Plrs[tarplr].MaxHP = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[tarplr].MaxHP) + val);
					UI.FxInsert(tarplr, 21, 4);
				}
			}
			if (amnt < 0)
			{
				if (Msc.RndDecr(vrs.Plrs[tarplr].CrrHP) <= -val)
				{
					vrs.Plrs[tarplr].CrrHP = Msc.RndEncr(0);
				}
				else vrs.Plrs[tarplr].CrrHP = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[tarplr].CrrHP) + val);

				if (Msc.RndDecr(vrs.Plrs[tarplr].MaxHP) <= -val)
				{
					vrs.Plrs[tarplr].MaxHP = Msc.RndEncr(0);
				}
				else vrs.Plrs[tarplr].MaxHP = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[tarplr].MaxHP) + val);
				UI.FxInsert(tarplr, 21, 5);
			}
		}
		/// --------------------------------------------------------------------------------------------
	}
	
	/// ======================================================================================================
	/// == Damage Spread Across Absorbing Ships
	/// ======================================================================================================
	private static void DrawDamage(int srcplr, int tarplr, int typ, int amnt, int crd, int slt)
	{
		int s = 0;
		int ddCtr = 0;
		// Builds the same list of ability 19 ships that are not Dying as BaseHPupdater did, so
		// ddCtr is at least 1 whenever this method runs.
		boolean[] ddShps = new boolean[7];
		int[] dams = new int[7];
		for (s = 0; s < 7; s++)
		{
			ddShps[s] = false;
			if (vrs.Plrs[tarplr].Ships[s] >= 0)
			{
				if (vrs.Plrs[tarplr].DeckMaster[vrs.Plrs[tarplr].Ships[s]].HasAbilID(19) >= 0)
				{
					if (!vrs.Plrs[tarplr].PlayCards[s+5].Dying)
					{
						ddCtr += 1;
						ddShps[s] = true;
					}
				}
			}
		}
		int dam = amnt;
		// Splits the amount evenly and hands out the remainder one point at a time to random ships
		// still at the base share, so shares differ by at most one. Seven over three ships gives 2
		// each plus one extra, for 3, 2, 2. A negative -5 over two ships floors to -3 each, and
		// the remainder of 1 raises one ship to -2.
		int perShipDam = (int) Math.floor(dam / (double) ddCtr);
		if (perShipDam != 0)
		{
			for (s = 0; s < 7; s++)
			{
				if (ddShps[s]) dams[s] += perShipDam;
			}
		}
		dam -= (perShipDam * ddCtr);
		int rndS = 0;
		int simLvl = (int) Math.floor(srcplr/4f) - 1;
		while (dam > 0)
		{
			rndS = Cups.Prandom(0, 7, simLvl);
			if (ddShps[rndS] && dams[rndS] == perShipDam)
			{
				dams[rndS] += 1;
				dam -= 1;
			}
		}
		
		
		for (s = 0; s < 7; s++)
		{
			if (ddShps[s])
			{
				// All harmful types reach the absorbing ships as DamTyp_damage, so an hploss
				// amount passes through ship resistance and mitigation there. Repair and defense
				// keep their own typ. The original source card and slot are passed on, so ship
				// retaliation can answer them.
				if (typ == DamTyp_damage || typ == DamTyp_retal || typ == DamTyp_combat || typ == DamTyp_hploss)
				{
					ShipHPupdater(srcplr, tarplr, DamTyp_damage, 0, dams[s], vrs.Plrs[tarplr].Ships[s], s + 5, crd, slt);
				}
				if (typ == DamTyp_defense || typ == DamTyp_repair)
				{
					ShipHPupdater(srcplr, tarplr, typ, 0, dams[s], vrs.Plrs[tarplr].Ships[s], s + 5, crd, slt);
				}
				// A positive ability 19 value acts as a budget. At or below the share taken,
				// AbilModif is called with true; otherwise the value is lowered by the share's size, so 5
				// after taking 2 leaves 3. A value of 0 is never used up.
				rndS = vrs.Plrs[tarplr].DeckMaster[vrs.Plrs[tarplr].Ships[s]].HasAbilID(19);
				if (rndS > 0)
				{
					if (rndS <= Math.abs(dams[s]))
					{
						vrs.Plrs[tarplr].DeckMaster[vrs.Plrs[tarplr].Ships[s]].AbilModif(true, 19, -1, -1, -1);
					}
					else
					{
						vrs.Plrs[tarplr].DeckMaster[vrs.Plrs[tarplr].Ships[s]].AbilModif(false, 19, rndS - Math.abs(dams[s]), -1, -1);
					}
				}
			}
		}
		
	}
	
	/// ======================================================================================================
	/// == Discard Card in Hand
	/// ======================================================================================================
	public static void DiscardCard()
	{
		// Moves the active player's hand card at Cups.ActiveCard to the end of the scrap pile and
		// empties that hand index. A non-AI player redraws the hand grid, while an AI player
		// lowers HandCtr and reorders. The popup and the log entry are shown in both cases.
		int i = 0;
		vrs.Plrs[vrs.ActPlr].Scrap[vrs.Plrs[vrs.ActPlr].ScrapCtr()] = vrs.Plrs[vrs.ActPlr].Hand[Cups.ActiveCard];
		vrs.Plrs[vrs.ActPlr].SetScrapCtr(vrs.Plrs[vrs.ActPlr].ScrapCtr() + 1);
		Crd.ScrapRnd(vrs.ActPlr);
		vrs.Plrs[vrs.ActPlr].Hand[Cups.ActiveCard] = -1;
		
		if (!vrs.Plrs[vrs.ActPlr].AI)
		{
			CmbFnc.HandAnimInit();
			for (i = 0; i < 8; i++)
			{
				if (vrs.Plrs[vrs.ActPlr].Hand[i] >= 0)
				{
					Crd.CrdRnd(2+ (i%3)*154, 2+ (int) Math.floor(i/3f)*154, 150, i, 5, vrs.BMD[106].Pmap);
					Cmb.Draw106 = true;
				}
			}
		}
		else
		{
			vrs.Plrs[vrs.ActPlr].SetHandCtr(vrs.Plrs[vrs.ActPlr].HandCtr() - 1);
			CmbFnc.HandReOrderAi(vrs.ActPlr);
		}
		Cmb.InfoPopup(vrs.Plrs[vrs.ActPlr].Name + " discards a card.");
		Cups.ComLogUpdate("<tabs>" + vrs.Plrs[vrs.ActPlr].Name + " discards a card.");
	}
	
	/// ======================================================================================================
	/// == Verify Card Action
	/// ======================================================================================================
	public static void ValidateCard()
	{
		int abilctr = 0;
		int i = 0;

		// CardValidate 0 lets the chosen card go ahead and 1 rejects it with a message. Ships need
		// an empty ship slot, structures need an empty structure slot, and actions need a valid
		// target unless their TargetMode is 0.
		Cups.CardValidate = 0;
		/// FROM HAND / LAUNCH
		if (Pop.SrcType == Pop.SrcPlayerHand || Pop.SrcType == Pop.SrcPlrHandFlag)
		{
			/// SHIP
			if (Pop.PpCard.CrdType == 1)
			{
				if (GenerateTargetList(1, -1) > 0)
				{
					Cups.CardValidate = 0;
					Cups.TargetMode = 0;
					Cmb.InfoPopup("Choose a location to launch this ship." + Cups.InfoCancel);
					Cups.InfoPerma = true;
					// Hand sources set tar_Active to SrcID+12, while play card sources further
					// down use SrcID unchanged. tar_Select ends equal to tar_Active.
					vrs.tar_Active = Pop.SrcID + 12;
					vrs.tar_Select = -1;
					vrs.tar_Select = vrs.tar_Active;
				}
				else
				{
					Cups.CardValidate = 1;
					Cmb.InfoPopup("You don't have room to launch this ship.");
				}
			}
			/// STRUCTURE
			if (Pop.PpCard.CrdType == 2)
			{
				if (GenerateTargetList(2, -1) > 0)
				{
					Cups.CardValidate = 0;
					Cups.TargetMode = 0;
					Cmb.InfoPopup("Choose a location to deploy this structure." + Cups.InfoCancel);
					Cups.InfoPerma = true;
					vrs.tar_Active = Pop.SrcID + 12;
					vrs.tar_Select = -1;
					vrs.tar_Select = vrs.tar_Active;
				}
				else
				{
					Cups.CardValidate = 1;
					Cmb.InfoPopup("You don't have room to deploy this structure.");
				}
			}
			/// ACTION / SPELL
			if (Pop.PpCard.CrdType == 3)
			{
				Cups.ActiveAction = true;
				/// ACTION SELECTION REQUIRED
				if (Pop.PpCard.TargetMode != 0)
				{
					// Target modes of 900 or more skip the target count check. Any accepted mode
					// is stored as TargetMode+100, and the prompt is taken from TargetInfos at the
					// card's own mode.
					if (Pop.PpCard.TargetMode < 900)
					{
						if (GenerateTargetList(100 + Pop.PpCard.TargetMode, -1) == 0)
						{
							Cups.CardValidate = 1;
							Cmb.InfoPopup("There are no valid targets for this action.");
						}
					}
					if (Cups.CardValidate == 0)
					{
						Cups.TargetMode = Pop.PpCard.TargetMode + 100;
						Cmb.InfoPopup(vrs.TargetInfos[Cups.TargetMode-100] + Cups.InfoCancel);
						Cups.InfoPerma = true;
						vrs.tar_Active = Pop.SrcID + 12;
						vrs.tar_Select = -1;
						vrs.tar_Select = vrs.tar_Active;
					}
				}
				/// NO ACTION SELECTION REQUIRED ( RND )
				else
				{
					Cups.CardValidate = 0;
					// With no target to choose, the action resolves at once, which is why
					// ActiveCard and TargetMode are cleared right after. Player 0 then has
					// CmbFnc.CheckPlayable run again.
					Proc.CardActionAbilProc(vrs.ActPlr, Cups.ActiveCard, -1);

					// REMOVE THE CARD FROM THE HAND
					Cups.ActiveCard = -1;
					Cups.TargetMode = -1;
					if (vrs.ActPlr == 0)
					{
						CmbFnc.CheckPlayable(vrs.ActPlr);
					}
				}
			}
		}

		// ACTIVE ABILITY PLAYER SELECTION
		if (Pop.SrcType == Pop.SrcPlayCard)
		{
			Cups.ActiveAction = false;
			// ACT SELECTION REQUIRED
			if (Pop.PpCard.TargetMode != 0)
			{
				// BESPOKE INPUT REQUIRED
				if (Pop.PpCard.TargetMode >= 900)
				{
					// LOOK AT TOP X CARDS OF A DECK
					if (Pop.PpCard.TargetMode == 901)
					{
						// Mode 901 is rejected only when the active player's deck is empty; other
						// bespoke modes are always accepted here.
						if (vrs.Plrs[vrs.ActPlr].DeckCtr() == 0)
						{
							Cups.CardValidate = 1;
							Cmb.InfoPopup("There are no cards left in your deck to look at.");
						}
					}
				}
				// SPECIFIC TARGETTED INPUT REQUIRED
				else
				{
					if (GenerateTargetList(100 + Pop.PpCard.TargetMode, -1) == 0)
					{
						Cups.CardValidate = 1;
						Cmb.InfoPopup("There are no valid targets for this ability.");
					}
				}

				// IF CARD IS STILL VALIDATED, INITIATE
				if (Cups.CardValidate == 0)
				{
					Cups.TargetMode = Pop.PpCard.TargetMode + 100;

					// BESPOKE INPUT INFO
					if (Pop.PpCard.TargetMode >= 900)
					{
						abilctr = Pop.PpCard.AbilCtr;
						// Stops at the first ability ID from 2000 to 2399 and leaves its ID and
						// value in Dia for dialog 900. If none matches, the card's last ability is
						// left there instead.
						for (i = 0; i < abilctr; i++)
						{
							Dia.DiaAbilID = Msc.RndDecr(Pop.PpCard.AbilIDs[i]);
							Dia.DiaAbilVal = Msc.RndDecr(Pop.PpCard.AbilVals[i]);
							if ((Dia.DiaAbilID >= 2000 && Dia.DiaAbilID <= 2399)) break;
						}
						Dia.PreRndDia(900);
					}
					// TARGET INFO
					else
					{
						Cmb.InfoPopup(vrs.TargetInfos[Cups.TargetMode-100] + Cups.InfoCancel);
						Cups.InfoPerma = true;
					}
					vrs.tar_Active = Pop.SrcID;
					vrs.tar_Select = -1;
					vrs.tar_Select = vrs.tar_Active;
				}
			}
			/// NO ACT SELECTION REQUIRED (RND)
			else
			{
				Cups.CardValidate = 0;
				// ActiveCard packs player*100+slot, so % 100 gives the board slot, as in
				// GenerateTargetList's exclusion. A value of 207 means slot 7.
				Proc.CardActiAbilProc(vrs.ActPlr, Cups.ActiveCard % 100, -1);

				// END SELECTION NOW THE ABILITY IS USED
				Cups.ActiveCard = -1;
				Cups.TargetMode = -1;
				if (vrs.ActPlr == 0)
				{
					CmbFnc.CheckPlayable(vrs.ActPlr);
				}
			}
		}
	}
	
	/// ======================================================================================================
	/// == Generate Target List
	/// ======================================================================================================
	public static int GenerateTargetList(int type, int tarplr)
	{
		// ValidTargets has 400 flags, one block of 100 per player, at index player*100+slot. Slots
		// 0 to 4 are structures, 5 to 11 are ships, and 12 is the player's base, which only type
		// 105 adds. Types 1 to 3 are placement lists for the active player; 101 and up are action
		// and ability targets. The return value is the number of flags set.
		int i = 0;
		int j = 0;
		int tctr = 0;
		int excludePlr = -1;
		int excludeSlot = -1;		
		if (!Cups.ActiveAction)
		{
			// Unless an action is active, the card using the ability cannot target itself. An
			// ActiveCard of 108 excludes player 1's slot 8. Own-only types 104, 106 and 107
			// compare only the slot, since the player is already fixed.
			excludePlr = (int) Math.floor(Cups.ActiveCard/100f);
			excludeSlot = Cups.ActiveCard%100;
		}
		
		for (i = 0; i < 400; i++)
		{
			Cups.ValidTargets[i] = false;
		}
		
		/// -- SHIPS
		if (type == 1)
		{
			for (i = 5; i <= 11; i++)
			{
				if (vrs.Plrs[vrs.ActPlr].Ships[i-5] < 0) Cups.ValidTargets[vrs.ActPlr*100 + i] = true; 
			}
		}
		if (type == 2)
		{
			for (i = 0; i <= 4; i++)
			{
				if (vrs.Plrs[vrs.ActPlr].Structs[i] < 0) Cups.ValidTargets[vrs.ActPlr*100 + i] = true; 
			}
		}
		if (type == 3)
		{
			for (i = 0; i <= 4; i++)
			{
				if (vrs.Plrs[vrs.ActPlr].Structs[i] >= 0)
				{
					if (!vrs.Plrs[vrs.ActPlr].DeckMaster[vrs.Plrs[vrs.ActPlr].Structs[i]].FirstTurn) Cups.ValidTargets[vrs.ActPlr*100 + i] = true; 
				}
			}
		}
		///	SHIPS AND STRUCTURES / SHIP VS SHIP & STRUCTURE / ALL VS ALL
		///-----------------------------------------------------------------
		//  ALL SHIPS
		if (type == 101 || type == 105 || type == 108)
		{
			for (j = 0; j < 4; j++)
			{
				for (i = 5; i <= 11; i++)
				{
					if (!(j == excludePlr && i == excludeSlot))
					{
						if (vrs.Plrs[j].Ships[i-5] >= 0) Cups.ValidTargets[j*100 + i] = true;
					}
				}
				if (type == 105)
				{
					if (vrs.Plrs[j].Active && vrs.Plrs[j].Alive) Cups.ValidTargets[j*100 + 12] = true;
				}
			}
		}
		//  OWN EMPTY SHIP SLOTS
		if (type == 102)
		{
			for (i = 5; i <= 11; i++)
			{
				if (vrs.Plrs[vrs.ActPlr].Ships[i-5] < 0) Cups.ValidTargets[vrs.ActPlr*100 + i] = true; 
			}
		}
		//  ALL STRUCTURES
		if (type == 103 || type == 108)
		{
			for (j = 0; j < 4; j++)
			{
				for (i = 0; i <= 4; i++)
				{
					if (!(j == excludePlr && i == excludeSlot))
					{
						if (vrs.Plrs[j].Structs[i] >= 0) Cups.ValidTargets[j*100 + i] = true;
					}
				}
			}
		}
		//  ALL STRUCTURES (EXCLUDING SUBTYPE 410)
		if (type == 109)
		{
			for (j = 0; j < 4; j++)
			{
				for (i = 0; i <= 4; i++)
				{
					if (!(j == excludePlr && i == excludeSlot))
					{
						if (vrs.Plrs[j].Structs[i] >= 0)
						{
							if (vrs.Plrs[j].DeckMaster[vrs.Plrs[j].Structs[i]].SubType != 410) Cups.ValidTargets[j*100 + i] = true;
						}
					}
				}
			}
		}
		// ALL YOUR SHIPS
		if (type == 104 || type == 107)
		{
			for (i = 5; i <= 11; i++)
			{
				if (!(i == excludeSlot))
				{
					if (vrs.Plrs[vrs.ActPlr].Ships[i-5] >= 0) Cups.ValidTargets[vrs.ActPlr*100 + i] = true;
				}
			}
		}
		// ALL YOUR STRUCTURES
		if (type == 106 || type == 107)
		{
			for (i = 0; i <= 4; i++)
			{
				if (!(i == excludeSlot))
				{
					if (vrs.Plrs[vrs.ActPlr].Structs[i] >= 0) Cups.ValidTargets[vrs.ActPlr*100 + i] = true;
				}
			}
		}
		/// -- SPECIFIC PLAYER'S CARDS ONLY
		if (tarplr >= 0)
		{
			// A tarplr of 0 or more clears every player's block except the active player's and
			// tarplr's, after the type rules have run.
			for (j = 0; j < 4; j++)
			{
				if (j != vrs.ActPlr && j != tarplr)
				{
					for (i = 0; i < 100; i++)
					{
						Cups.ValidTargets[j*100 + i] = false;
					}
				}
			}
		}




		/// === TALLY UP AVAILABLE CARDS
		for (i = 0; i < 400; i++)
		{
			if (Cups.ValidTargets[i]) tctr += 1;
		}
	
		return tctr;
	}
	
	/// ======================================================================================================
	/// == Card Exit - Post Animation Finalization
	/// ======================================================================================================
	public static void CardExitFinalize(int plr, int slot)
	{
		// Takes the card out of the slot and lowers the matching counter, then sends it on by
		// ExitType: 0 to scrap, 1 to the top of the deck, 2 to a random deck position, 3 to the
		// end of the deck, and 20 and 21 to the flagship handling. Types 10 and 11 match none of
		// these, so such a card only leaves the board. Last, the DeckMaster entry is reset from
		// DataMaster and the play card is cleared.
		int i = 0;
		int j = 0;
		int crd = 0;
		int simLvl = (int) Math.floor(plr/4f) - 1;

		/// - Remove from board
		if (slot < 5)
		{
			crd = vrs.Plrs[plr].Structs[slot];
			vrs.Plrs[plr].Structs[slot] = -1;
			vrs.Plrs[plr].SetStructCtr(vrs.Plrs[plr].StructCtr()-1);
		}
		else
		{
			crd = vrs.Plrs[plr].Ships[slot-5];
			vrs.Plrs[plr].Ships[slot-5] = -1;
			vrs.Plrs[plr].SetShipCtr(vrs.Plrs[plr].ShipCtr()-1);

			// AI SYNCED DAMAGE REMOVAL
			if (plr < 4)
			{
				// Clears the active AI player's AIsyncDam entry for this ship when it belongs to
				// an opposing team, using the same player*7+ship index as ShipHPupdater.
				if (vrs.Plrs[plr].Team != vrs.Plrs[vrs.ActPlr].Team && vrs.Plrs[vrs.ActPlr].AI) vrs.Plrs[vrs.ActPlr].AIsyncDam[plr*7 + slot-5] = 0;
			}
		}

		/// - Scrapped
		if (vrs.Plrs[plr].PlayCards[slot].ExitType == 0)
		{
			j = vrs.Plrs[plr].ScrapCtr();
			// The scrap index is clamped to 59, so once 60 cards are there each new card
			// overwrites the last entry.
			if (j >= 60) j = 59;
			vrs.Plrs[plr].Scrap[j] = crd;
			vrs.Plrs[plr].SetScrapCtr(j+1);
			if (simLvl < 0) Crd.ScrapRnd(plr);

			// MERCENARY SCRAPPED
			if (vrs.Plrs[plr].Team != vrs.Plrs[0].Team && plr != 0 && vrs.Plrs[plr].DeckMaster[crd].Mercenary)
			{
				Cini.AiMercKilled = true;
			}
		}

		/// - To Deck (TOP)
		if (vrs.Plrs[plr].PlayCards[slot].ExitType == 1)
		{
			j = vrs.Plrs[plr].DeckCtr();
			for (i = j-1; i >= 0; i--)
			{
				vrs.Plrs[plr].Deck[i+1] = vrs.Plrs[plr].Deck[i];
			}
			vrs.Plrs[plr].Deck[0] = crd;
			vrs.Plrs[plr].SetDeckCtr(j+1);
		}

		/// - To Deck (RND)
		if (vrs.Plrs[plr].PlayCards[slot].ExitType == 2)
		{
			j = vrs.Plrs[plr].DeckCtr();
			// A tgtslot equal to j appends without shifting. With 3 cards and tgtslot 1, entries 1
			// and 2 move to 2 and 3 and the card goes in at 1.
			int tgtslot = Cups.Prandom(0, j+1, simLvl);
			
			if (tgtslot != j)
			{
				for (i = j-1; i >= tgtslot; i--)
				{
					vrs.Plrs[plr].Deck[i+1] = vrs.Plrs[plr].Deck[i];
				}
			}
			vrs.Plrs[plr].Deck[tgtslot] = crd;
			vrs.Plrs[plr].SetDeckCtr(j+1);
		}

		/// - To Deck (END)
		if (vrs.Plrs[plr].PlayCards[slot].ExitType == 3)
		{
			j = vrs.Plrs[plr].DeckCtr();
			vrs.Plrs[plr].Deck[j] = crd;
			vrs.Plrs[plr].SetDeckCtr(j+1);
		}
		
		if (vrs.Plrs[plr].PlayCards[slot].ExitType == 20)
		{
			// Type 20 sets FlagShip to 2 and redraws hand card 73. Type 21 sets FlagShip to 0,
			// puts card index 73 back in Hand[8] and redraws it.
			vrs.Plrs[plr].FlagShip = 2;

			// DISPLAY IN HAND
			Crd.CrdRnd(310, 310, 150, 73, 8, vrs.BMD[106].Pmap);
			Cmb.Draw106 = true;
		}
		
		if (vrs.Plrs[plr].PlayCards[slot].ExitType == 21)
		{
			vrs.Plrs[plr].FlagShip = 0;

			// RETURN FLAGSHIP TO THE HAND
			vrs.Plrs[plr].Hand[8] = 73;

			Crd.CrdRnd(310, 310, 150, 73, 8, vrs.BMD[106].Pmap);

			Cmb.Draw106 = true;
		}

		/// CHECK IF THE CARD CAN RECOVER FROM SCRAP
		int recover = vrs.Plrs[plr].DeckMaster[crd].HasAbilID(5);
		// The recovery ability is read before CopyFromCard resets the card, so it can be applied
		// again to the restored entry.
		boolean hasrecover = false;
		if (recover >= 0) hasrecover = true;
		if (recover >= 10) recover -= 10;

		/// - RESTORE MASTERCARD
		int dID = vrs.Plrs[plr].DeckMaster[crd].DataID;
		// Searches the 74 DataMaster entries for the first with a matching DataID. Blood pact
		// copies store 60+slot as their DataID, so they find their own entry within this range.
		for (i = 0; i < 74; i++)
		{
			if (vrs.Plrs[plr].DataMaster[i].DataID == dID)
			{
				vrs.Plrs[plr].DeckMaster[crd].CopyFromCard(vrs.Plrs[plr].DataMaster[i]);
				// RE-APPLY RECOVER FROM SCRAP
				if (hasrecover)
				{
					if (recover < 10) vrs.Plrs[plr].DeckMaster[crd].AbilModif(true, 5, -1, -1, -1);
					else vrs.Plrs[plr].DeckMaster[crd].AbilModif(false, 5, recover, -1, -1);
				}
				break;
			}
		}
		
		// Runs last because the ExitType checks above read from the same play card.
		vrs.Plrs[plr].PlayCards[slot].Clear();
	}
	
	/// ======================================================================================================
	/// == Card Exit - Pre Animation Initialization
	/// ======================================================================================================
	public static void CardExitInit(int plr, int slot)
	{
		int i = 0;
		int simLvl = (int) Math.floor(plr/4f) - 1;
	
		if (plr == 1 && simLvl < 0)
		{
			if (slot <= 4)
			{
				// For player 1's cards, a lost ship always adds to stat 54, but a lost structure
				// adds to stat 55 only while player 0 is the active player.
				if (vrs.ActPlr == 0) Stats.AdjustStat(55, 1);
			}
			else if (slot <= 11)
			{
				Stats.AdjustStat(54, 1);
			}
		}
		boolean IsHandCard = false;
		int crd = -1;
		if (!IsHandCard)
		{
			// Slots 0 to 4 read from Structs and 5 to 11 from Ships at slot-5.
			if (slot <= 4)
			{
				crd = vrs.Plrs[plr].Structs[slot];
			}
			else if (slot <= 11)
			{
				crd = vrs.Plrs[plr].Ships[slot-5];
			}
		}

		// A card already Dying returns at once, so several lethal hits in one exchange start its
		// exit only once.
		if (!IsHandCard) if (vrs.Plrs[plr].PlayCards[slot].Dying) return;

		int restore = 0;
		if (!IsHandCard) restore = vrs.Plrs[plr].DeckMaster[crd].HasAbilID(6);

		/// IS TO BE RESTORED
		if (restore > 0)
		{
			// A positive ability 6 value brings the card back instead of removing it. It is reset
			// from DataMaster and given CombatInit, can attack at once if it has ability 0, and
			// takes the larger of abilities 11 and 15 as AttCtrBase, or whichever one is present
			// when positive. The count is written back as restore-1 after the copy so the master
			// value does not put it back, so 2 becomes 1, then 0, and then the card leaves.
			int dID = vrs.Plrs[plr].DeckMaster[crd].DataID;
			for (i = 0; i < 74; i++)
			{
				if (vrs.Plrs[plr].DataMaster[i].DataID == dID)
				{
					vrs.Plrs[plr].DeckMaster[crd].CopyFromCard(vrs.Plrs[plr].DataMaster[i]);
					vrs.Plrs[plr].DeckMaster[crd].CombatInit();
					/// UNIT THAT CAN ATTACK IMMEDIATELY
					if (vrs.Plrs[plr].DeckMaster[crd].HasAbilID(0) >= 0)
					{
						vrs.Plrs[plr].DeckMaster[crd].CanAttack = true;
					}
					/// INFLATED START ATTACK
					int MS = vrs.Plrs[plr].DeckMaster[crd].HasAbilID(11);
					int RS = vrs.Plrs[plr].DeckMaster[crd].HasAbilID(15);
					if (MS >= 0 || RS >= 0)
					{
						if (MS >= 0 && RS >= 0)
						{
							if (MS > RS) vrs.Plrs[plr].DeckMaster[crd].AttCtrBase = Msc.RndEncr(MS);
							else vrs.Plrs[plr].DeckMaster[crd].AttCtrBase = Msc.RndEncr(RS);
						}
						else
						{
							if (MS > 0) vrs.Plrs[plr].DeckMaster[crd].AttCtrBase = Msc.RndEncr(MS);
							if (RS > 0) vrs.Plrs[plr].DeckMaster[crd].AttCtrBase = Msc.RndEncr(RS);
						}
					}
					break;
				}
			}
	
			// RESTORE DECREMENT
			vrs.Plrs[plr].DeckMaster[crd].AbilModif(false, 6, restore-1, -1, -1);

			// INFO POPUP
			if (simLvl < 0)
			{
				Cmb.InfoPopup(vrs.Plrs[plr].DeckMaster[crd].Name + " restores itself."); 
				Cups.ComLogUpdate("<tabs>" + vrs.Plrs[plr].DeckMaster[crd].Name + " restores itself.");
				boolean cloaked = false;
				if (vrs.Plrs[plr].DeckMaster[crd].HasAbilID(17) >= 0)
				{
					if (vrs.Plrs[plr].Team != vrs.Plrs[0].Team) cloaked = true;
				}
				if (!cloaked)
				{
					Crd.CrdAttDefField18(2 + (slot - 5)*90, 2 + plr*32, Msc.RndDecr(vrs.Plrs[plr].DeckMaster[crd].CurrAtt), Msc.RndDecr(vrs.Plrs[plr].DeckMaster[crd].CurrDef), vrs.BMD[111].Pmap , true);
					Cmb.Draw111 = true;
				}
				UI.FxInsert(plr, slot, 4);
			}
		}
		else
		{
			// With no recovery the exit type is 0. Otherwise the units digit of ability 5 chooses:
			// 0 gives 3, 1 gives 2 and 2 gives 1. A spawned card turns 0 into 10 and anything else
			// into 11. The flagship check runs after that, so a spawned flagship with type 10
			// becomes 21, not 20.
			vrs.Plrs[plr].PlayCards[slot].ExitType = 0;
			int recover = vrs.Plrs[plr].DeckMaster[crd].HasAbilID(5);
			if (recover >= 0)
			{
				if (recover%10 == 0) vrs.Plrs[plr].PlayCards[slot].ExitType = 3;
				if (recover%10 == 1) vrs.Plrs[plr].PlayCards[slot].ExitType = 2;
				if (recover%10 == 2) vrs.Plrs[plr].PlayCards[slot].ExitType = 1;
			}
			if (vrs.Plrs[plr].DeckMaster[crd].Spawn)
			{
				if (vrs.Plrs[plr].PlayCards[slot].ExitType == 0) vrs.Plrs[plr].PlayCards[slot].ExitType = 10;
				else vrs.Plrs[plr].PlayCards[slot].ExitType = 11;
			}
			if (vrs.Plrs[plr].DeckMaster[crd].FlagShip)
			{
				if (vrs.Plrs[plr].PlayCards[slot].ExitType == 0) vrs.Plrs[plr].PlayCards[slot].ExitType = 20;
				else vrs.Plrs[plr].PlayCards[slot].ExitType = 21;
			}
			// Marks the card Dying with a timer of 250*CombatAnimModif and its starting value in
			// BaseTimer. The card stays in its slot here; only CardExitFinalize removes it.
			vrs.Plrs[plr].PlayCards[slot].Dying = true;
			vrs.Plrs[plr].PlayCards[slot].AnimTimer = 250 * Cups.CombatAnimModif;
			vrs.Plrs[plr].PlayCards[slot].BaseTimer = vrs.Plrs[plr].PlayCards[slot].AnimTimer;
			vrs.Plrs[plr].PlayCards[slot].AnimAlpha = 1;
		
			/// DEATH ABILITIES
			Proc.CardExitAbilProc(plr, slot);

			/// RECORD A CARD DESTRUCTION
			if (simLvl < 0)
			{
				// Destruction effects, sounds and aura checks apply only to types 0, 10 and 20,
				// where the card is not returning to the deck. Structures and ships use different
				// sounds and aura codes.
				if (vrs.Plrs[plr].PlayCards[slot].ExitType == 0 || vrs.Plrs[plr].PlayCards[slot].ExitType == 10 || vrs.Plrs[plr].PlayCards[slot].ExitType == 20)
				{
					UI.FxInsert(plr, slot, 0);
					if (slot < 5) Snd.PlaySnd(44);
					else Snd.PlaySnd(43);
				}
			}
			
			if (vrs.Plrs[plr].PlayCards[slot].ExitType == 0 || vrs.Plrs[plr].PlayCards[slot].ExitType == 10 || vrs.Plrs[plr].PlayCards[slot].ExitType == 20)
			{
				if (slot >= 5 && slot <= 11) Proc.GlobalAuraCheck(30, plr, slot, simLvl);
				if (slot >= 0 && slot <= 4) Proc.GlobalAuraCheck(31, plr, slot, simLvl);
			}
			
			int Aval = 0;
			int j = 0;
			// Visits the four players that share this simLvl: -1 gives players 0 to 3 and 0 gives
			// 4 to 7. Every card that is not Dying, on either team, is checked for synergy
			// abilities, but only when the exit is destructive.
			for (int plrs = 4+simLvl*4; plrs < 8+simLvl*4; plrs++)
			{
				if (vrs.Plrs[plrs].Active && vrs.Plrs[plrs].Alive)
				{
					for (i = 0; i < 12; i++)
					{
						if (!vrs.Plrs[plrs].PlayCards[i].Dying)
						{
							if (i <= 4) j = vrs.Plrs[plrs].Structs[i];
							else j = vrs.Plrs[plrs].Ships[i-5];
							
							if (j >= 0)
							{
								if (vrs.Plrs[plr].PlayCards[slot].ExitType == 0 || vrs.Plrs[plr].PlayCards[slot].ExitType == 10 || vrs.Plrs[plr].PlayCards[slot].ExitType == 20)
								{
									// SYNERGY ENSNARED
									Aval = vrs.Plrs[plrs].DeckMaster[j].HasAbilID(806);
									if (Aval > 0)
									{
										if (slot >= 5 && slot <= 11)
										{
											// Any ship leaving, friend or foe, gives the holder a
											// defense-type gain using the tens digit for attack
											// and the units digit for defense, so 21 gives +2 and
											// +1.
											ShipHPupdater(plrs, plrs, DamTyp_defense, (int) Math.floor(Aval * 0.1), Aval%10, j, i, j, i);
											if (simLvl < 0) vrs.Plrs[plrs].PlayCards[i].AbilGlow = 650 * Cups.CombatAnimModif;
										}
									}
									// SYNERGY ASCENDANCY
									Aval = vrs.Plrs[plrs].DeckMaster[j].HasAbilID(807);
									if (Aval > 0)
									{
										if (slot >= 5 && slot <= 11)
										{
											// Gains engenium on the holder's major race index by
											// the tens digit and on its minor race index by the
											// units digit. A MinRace of 0 becomes index 8, so that
											// part is spread at random. Only ship exits count.
											int maj, min;
											maj = vrs.Plrs[plrs].DeckMaster[j].MajRace-1;
											min = vrs.Plrs[plrs].DeckMaster[j].MinRace-1;
											if (min < 0) min = 8;
											EngStockUpdater(plrs, EngTyp_gain, maj, (int) Math.floor(Aval * 0.1));
											EngStockUpdater(plrs, EngTyp_gain, min, Aval%10);
											if (simLvl < 0) vrs.Plrs[plrs].PlayCards[i].AbilGlow = 650 * Cups.CombatAnimModif;
										}
									}
									// SYNERGY IMPOSTER GAIN
									Aval = vrs.Plrs[plrs].DeckMaster[j].HasAbilID(810);
									if (Aval > 0)
									{
										// Same gain as ascendancy, but the slot range 0 to 11 also
										// lets a structure leaving trigger it.
										if (slot >= 0 && slot <= 11)
										{
											int maj, min;
											maj = vrs.Plrs[plrs].DeckMaster[j].MajRace-1;
											min = vrs.Plrs[plrs].DeckMaster[j].MinRace-1;
											if (min < 0) min = 8;
											EngStockUpdater(plrs, EngTyp_gain, maj, (int) Math.floor(Aval * 0.1));
											EngStockUpdater(plrs, EngTyp_gain, min, Aval%10);
											if (simLvl < 0) vrs.Plrs[plrs].PlayCards[i].AbilGlow = 650 * Cups.CombatAnimModif;
										}
									}
									// SYNERGY EXECUTOR
									Aval = vrs.Plrs[plrs].DeckMaster[j].HasAbilID(816);
									if (Aval > 0)
									{
										// Only fires when the leaving ship is on a different team
										// from the holder, and then gives the same packed attack
										// and defense gain as ensnared.
										if (slot >= 5 && slot <= 11 && vrs.Plrs[plr].Team != vrs.Plrs[plrs].Team)
										{
											ShipHPupdater(plrs, plrs, DamTyp_defense, (int) Math.floor(Aval * 0.1), Aval%10, j, i, j, i);
											if (simLvl < 0) vrs.Plrs[plrs].PlayCards[i].AbilGlow = 650 * Cups.CombatAnimModif;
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
	
	/// ======================================================================================================
	/// == New Card Play
	/// ======================================================================================================
	public static void NewCardPlay(int plr, int type, int crd, int slot)
	{
		// Only type 0 does anything. crd is a hand index, not a DeckMaster index, and slot is the
		// board slot; slots above 4 make the card a ship.
		int i = 0;
		boolean struct = true;	// Structure or Ship ?
		boolean flagship = false;
		int simLvl = (int) Math.floor(plr/4f) - 1;

		/// UPDATE BOARD CARD
		if (type == 0)
		{
			if (slot > 4) struct = false;

			/// RESET TARGETTING
			if (simLvl < 0)
			{
				// Clears all targeting state so that the placement just chosen cannot be acted on
				// a second time.
				Cups.InfoPerma = false;
				Cups.InfoTimer = 0;
				Cups.ActiveCard = -1;
				Cups.TargetMode = -1;
				for (i = 0; i < 400; i++)
				{
					Cups.ValidTargets[i] = false;
				}
			}
			
			/// MASTERCARD ID
			int cid = vrs.Plrs[plr].Hand[crd];

			// FLAGSHIP
			flagship = vrs.Plrs[plr].DeckMaster[cid].FlagShip;
			if (simLvl < 0 && plr == 0)
			{
				// Player 0's stats count placements by major race, from 27 for structures and from
				// 18 for ships.
				if (struct) Stats.AdjustStat(27+vrs.Plrs[plr].DeckMaster[cid].MajRace-1, 1);
				else Stats.AdjustStat(18+vrs.Plrs[plr].DeckMaster[cid].MajRace-1, 1);
			}

			// CHOSEN MERCENARY USED
			if (vrs.Plrs[plr].DeckMaster[cid].Mercenary && plr == 0 && vrs.Plrs[plr].DeckMaster[cid].DataID == Cini.PlrMercMid) Cini.PlrMercUsed = true;

			// CLOAKED
			boolean cloaked = false;
			if (vrs.Plrs[plr].DeckMaster[cid].HasAbilID(17) >= 0)
			{
				if (vrs.Plrs[plr].Team != vrs.Plrs[0].Team) cloaked = true;
			}

			if (simLvl < 0)
			{
				if (struct)
				{
					// INFO POPUP
					if (cloaked)
					{
						// Popups are shown only when the active player is not player 0, but the
						// log line is always written. Cloaked cards are logged without their name.
						if (vrs.ActPlr != 0) Cmb.InfoPopup(vrs.Plrs[vrs.ActPlr].Name + " deploys a cloaked structure.");
						Cups.ComLogUpdate("<tabs>" + vrs.Plrs[vrs.ActPlr].Name + " deploys a cloaked structure.");
					}
					else
					{
						if (vrs.ActPlr != 0) Cmb.InfoPopup(vrs.Plrs[vrs.ActPlr].Name + " deploys " + vrs.Plrs[plr].DeckMaster[cid].Name + ".");
						Cups.ComLogUpdate("<tabs>" + vrs.Plrs[vrs.ActPlr].Name + " deploys " + vrs.Plrs[plr].DeckMaster[cid].Name + ".");
					}
					// Structures lower PlayCtrs[1] and ships lower PlayCtrs[0], always on the
					// active player rather than on plr.
					vrs.Plrs[vrs.ActPlr].PlayCtrs[1] = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[vrs.ActPlr].PlayCtrs[1]) - 1);
					/// -- SOUND EFFECT
					boolean engstruct = false;
					// Structures pick their sound from race pairs, with SubType 410 choosing the
					// other sound of each pair. MajRace 9 is again swapped for a random race.
					int mj = vrs.Plrs[plr].DeckMaster[cid].MajRace-1;
					if (mj == 8) mj = (int) Math.floor(Math.random() * 8);
					if (vrs.Plrs[plr].DeckMaster[cid].SubType == 410) engstruct = true;
					if (mj == 0 || mj == 1)
					{
						if (engstruct) Snd.PlaySnd(34);
						else Snd.PlaySnd(38);
					}
					if (mj == 2 || mj == 5)
					{
						if (engstruct) Snd.PlaySnd(36);
						else Snd.PlaySnd(40);
					}
					if (mj == 3 || mj == 7)
					{
						if (engstruct) Snd.PlaySnd(33);
						else Snd.PlaySnd(37);
					}
					if (mj == 4 || mj == 6)
					{
						if (engstruct) Snd.PlaySnd(35);
						else Snd.PlaySnd(39);
					}
				}
				else
				{
					// INFO POPUP
					if (cloaked)
					{
						if (vrs.ActPlr != 0) Cmb.InfoPopup(vrs.Plrs[vrs.ActPlr].Name + " launches a cloaked ship.");
						Cups.ComLogUpdate("<tabs>" + vrs.Plrs[vrs.ActPlr].Name + " launches a cloaked ship.");
					}
					else
					{
						if (vrs.ActPlr != 0) Cmb.InfoPopup(vrs.Plrs[vrs.ActPlr].Name + " launches " + vrs.Plrs[plr].DeckMaster[cid].Name + ".");
						Cups.ComLogUpdate("<tabs>" + vrs.Plrs[vrs.ActPlr].Name + " launches " + vrs.Plrs[plr].DeckMaster[cid].Name + ".");
					}
					vrs.Plrs[vrs.ActPlr].PlayCtrs[0] = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[vrs.ActPlr].PlayCtrs[0]) - 1);
					/// -- SOUND EFFECT
					int mj = vrs.Plrs[plr].DeckMaster[cid].MajRace-1;
					if (mj == 8) mj = (int) Math.floor(Math.random() * 8);
					int subt = vrs.Plrs[plr].DeckMaster[cid].SubType;
					int size = 0;
					if ((subt >= 10 && subt < 20) || (subt >= 210 && subt < 220) || (subt >= 70 && subt < 80) || (subt >= 270 && subt < 280)) size = 0;
					if ((subt >= 20 && subt < 30) || (subt >= 220 && subt < 230) || (subt >= 80 && subt < 100) || (subt >= 280 && subt < 300)) size = 1;
					if ((subt >= 30 && subt < 70) || (subt >= 230 && subt < 270)) size = 2;
				
					if (mj == 0 || mj == 4)
					{
						if (size == 0) Snd.PlaySnd(14);
						if (size == 1) Snd.PlaySnd(10);
						if (size == 2) Snd.PlaySnd(6);
					}
					if (mj == 1 || mj == 6)
					{
						if (size == 0) Snd.PlaySnd(12);
						if (size == 1) Snd.PlaySnd(8);
						if (size == 2) Snd.PlaySnd(4);
					}
					if (mj == 2 || mj == 7)
					{
						if (size == 0) Snd.PlaySnd(15);
						if (size == 1) Snd.PlaySnd(11);
						if (size == 2) Snd.PlaySnd(7);
					}
					if (mj == 3 || mj == 5)
					{
						if (size == 0) Snd.PlaySnd(13);
						if (size == 1) Snd.PlaySnd(9);
						if (size == 2) Snd.PlaySnd(5);
					}
				}
			}
			
			/// -- REMOVE ENGENIUM COST
			int cost = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[cid].Eng1Cost);
			// The first cost is paid from MajRace-1 and the second from MinRace-1 when MinRace is
			// 1 or more. A MajRace of 9 gives index 8, so that cost is taken at random across all
			// stocks.
			if (cost > 0) EngStockUpdater(plr, EngTyp_cost, vrs.Plrs[plr].DeckMaster[cid].MajRace-1, cost);
			if (vrs.Plrs[plr].DeckMaster[cid].MinRace >= 1)
			{
				cost = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[cid].Eng2Cost);
				if (cost > 0) EngStockUpdater(plr, EngTyp_cost, vrs.Plrs[plr].DeckMaster[cid].MinRace-1, cost);
			}

			/// -- BLOOD PACT
			int bp = vrs.Plrs[plr].DeckMaster[cid].HasAbilID(24);
			int newCid = cid;
			// Blood pact places a copy instead of the hand card. The card itself stays in hand and
			// its ability 24 value drops to bp-1, so it can be played that many more times.
			if (bp > 0)
			{
				// - PLACE THE COPY ON THE BOARD
				if (struct)
				{
					// The copy uses DeckMaster and DataMaster index 60+slot, so slot 7 uses 67.
					// This keeps one copy per board slot.
					vrs.Plrs[plr].Structs[slot] = 60 + slot;
					vrs.Plrs[plr].SetStructCtr(vrs.Plrs[plr].StructCtr()+1);
				}
				else
				{
					vrs.Plrs[plr].Ships[slot-5] = 60 + slot;
					vrs.Plrs[plr].SetShipCtr(vrs.Plrs[plr].ShipCtr()+1);
				}
				
				// - PUSH THEIR CARD THROUGH
				vrs.Plrs[plr].DataMaster[60 + slot].CopyFromCard(vrs.Plrs[plr].DeckMaster[cid]);
				// The DataMaster copy gets AbilModif(true, 24, ...) before DeckMaster copies from
				// it, so the board copy and any later reset from DataMaster both start from the
				// modified data. Both get DataID 60+slot so that CardExitFinalize finds this
				// entry.
				vrs.Plrs[plr].DataMaster[60 + slot].AbilModif(true, 24, -1, -1, -1);
				vrs.Plrs[plr].DeckMaster[60 + slot].CopyFromCard(vrs.Plrs[plr].DataMaster[60 + slot]);
				// ENSURE THIS NEW BLOOD PACT CARD CONTAINS INFORMATION ABOUT ITS NEW SELF
				vrs.Plrs[plr].DataMaster[60 + slot].DataID = 60 + slot;

				vrs.Plrs[plr].DeckMaster[60 + slot].DataID = 60 + slot;
				vrs.Plrs[plr].DeckMaster[cid].AbilModif(false, 24, bp-1, -1, -1);

				// - SET FIGHT
				newCid = 60 + slot;
				// The copy is marked Spawn on both entries, so CardExitInit gives it exit type 10
				// or 11 instead of sending it to scrap or the deck.
				vrs.Plrs[plr].PlayCards[slot].InitNewCard(struct, slot, vrs.Plrs[plr].DeckMaster[cid].MajRace, plr);
				vrs.Plrs[plr].DeckMaster[newCid].CombatInit();

				// - MARK AS SPAWNED
				vrs.Plrs[plr].DataMaster[newCid].Spawn = true;
				vrs.Plrs[plr].DeckMaster[newCid].Spawn = true;
			}
			else
			{
				/// - FIND CURRENT POSITION ON THE BOARD
				if (struct)
				{
					// Without blood pact, the hand card's own DeckMaster index is placed on the
					// board and the hand index is emptied. As elsewhere, a non-AI hand is redrawn,
					// and an AI hand lowers HandCtr and is reordered.
					vrs.Plrs[plr].Structs[slot] = vrs.Plrs[plr].Hand[crd];
					vrs.Plrs[plr].SetStructCtr(vrs.Plrs[plr].StructCtr()+1);
				}
				else
				{
					vrs.Plrs[plr].Ships[slot-5] = vrs.Plrs[plr].Hand[crd];
					vrs.Plrs[plr].SetShipCtr(vrs.Plrs[plr].ShipCtr()+1);
				}

				/// - REMOVE FROM HAND
				vrs.Plrs[plr].Hand[crd] = -1;
				if (!vrs.Plrs[plr].AI)
				{
					CmbFnc.HandAnimInit();
					for (i = 0; i < 8; i++)
					{
						if (vrs.Plrs[plr].Hand[i] >= 0)
						{
							Crd.CrdRnd(2+ (i%3)*154, 2+ (int) Math.floor(i/3f)*154, 150, i, 5, vrs.BMD[106].Pmap);
							Cmb.Draw106 = true;
						}
					}
				}
				else
				{
					vrs.Plrs[plr].SetHandCtr(vrs.Plrs[plr].HandCtr() - 1);
					CmbFnc.HandReOrderAi(plr);
				}
				vrs.Plrs[plr].PlayCards[slot].InitNewCard(struct, slot, vrs.Plrs[plr].DeckMaster[cid].MajRace, plr);
				vrs.Plrs[plr].DeckMaster[newCid].CombatInit();

			}
			// - CHECK FOR ACTIVATED ABILITIES
			if (vrs.Plrs[plr].DeckMaster[newCid].HasActi >= 0) vrs.Plrs[plr].PlayCards[slot].HasActi = true;

			/// - FLAGSHIP APPLIED
			if (flagship)
			{
				// A flagship sets FlagShip to 1 and redraws hand card 73. The rarity binding below
				// applies only to cards that are not flagships.
				vrs.Plrs[plr].FlagShip = 1;
				Crd.CrdRnd(310, 310, 150, 73, 8, vrs.BMD[106].Pmap);
				Cmb.Draw106 = true;
			}
			else
			{
				/// RARITY 3 CARD SUMMONED
				if (simLvl < 0)
				{
					// Rarity 3 cards are bound to the team by CardID, and only when simLvl is -1.
					if (vrs.Plrs[plr].DeckMaster[newCid].Rarity == 3) CmbFnc.BindCardToTeam(plr, vrs.Plrs[plr].DeckMaster[newCid].CardID);
				}
			}

			if (simLvl < 0)
			{
				// -- SET ANIMATION START COORDINATES
				vrs.Plrs[plr].PlayCards[slot].PreX = 2+122*(slot%4);		// 122 PIXEL INTERVALS
				vrs.Plrs[plr].PlayCards[slot].PreY = 2+(int) Math.floor(slot/4f)*135;

				/// DRAW THE CARD
				if (plr == 0)
				{
					// Only players 0 and 1 have a board image, 107 and 108; other players' cards
					// are not drawn here.
					Crd.CrdRnd(vrs.Plrs[plr].PlayCards[slot].PreX, vrs.Plrs[plr].PlayCards[slot].PreY, 120, plr*100 + slot, 6, vrs.BMD[107].Pmap);
					Cmb.Draw107 = true;
				}
				if (plr == 1)
				{
					Crd.CrdRnd(vrs.Plrs[plr].PlayCards[slot].PreX, vrs.Plrs[plr].PlayCards[slot].PreY, 120, plr*100 + slot, 6, vrs.BMD[108].Pmap);
					Cmb.Draw108 = true;
				}
				if (!struct)
				{
					if (!cloaked)
					{
						// DISPLAY ATTACK AND DEFENSE
						Crd.CrdAttDefField18(2 + (slot - 5)*90, 2 + plr*32, Msc.RndDecr(vrs.Plrs[plr].DeckMaster[newCid].CurrAtt), Msc.RndDecr(vrs.Plrs[plr].DeckMaster[newCid].CurrDef), vrs.BMD[111].Pmap , true);
						Cmb.Draw111 = true;
					}
					else
					{
						// A cloaked ship shows 0 attack and 0 defense instead of its real values.
						Crd.CrdAttDefField18(2 + (slot - 5)*90, 2 + plr*32, 0, 0, vrs.BMD[111].Pmap , true);
						Cmb.Draw111 = true;
					}
				}
			}
		}
	}
}
