/*
 * Scores candidate action abilities for the AI so that their values can be compared. ActionScores
 * maps each ability ID to one of six scorer methods, and each scorer is a run of ID-specific
 * blocks. Most blocks first pass six weights to Sims.SetMods and then call Sims.BoardScore. The
 * result is then adjusted with bonuses, multipliers and thresholds that turn weak plays into zero
 * or a negative value. Every method reads shared game state through vrs (Plrs, ActPlr, AiOpp), and
 * target arrives encoded as player * 100 + slot.
 */
package net.torlenix.hd3.ai;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.fnc.Cini;
import net.torlenix.hd3.vrs;

/**
 * Holds only static methods and declares no fields, so all state comes from the vrs globals and
 * the arguments.
 */
public class ActnA1 {
	
	
	/**
	 * The ID selects the scorer, and the other arguments are passed through unchanged. Several IDs
	 * share one scorer, and that scorer then branches on ID again. For example, 2403 and 2401 both
	 * go to ActionScorer_02, where separate blocks handle them.
	 */
	public static double ActionScores(int player, int card, int slot, int target, int ID, double X) {
		// action ability scoring
		double score = 0;
		switch (ID) {
			case 2400:
				score = ActionScorer_01(player, card, slot, target, ID, X);
				break;
			case 2401:
				score = ActionScorer_02(player, card, slot, target, ID, X);
				break;
			case 2402:
				score = ActionScorer_03(player, card, slot, target, ID, X);
				break;
			case 2403:
				score = ActionScorer_02(player, card, slot, target, ID, X);
				break;
			case 2404:
				score = ActionScorer_04(player, card, slot, target, ID, X);
				break;
			case 2405:
				score = ActionScorer_04(player, card, slot, target, ID, X);
				break;
			case 2406:
				score = ActionScorer_01(player, card, slot, target, ID, X);
				break;
			case 2407:
				score = ActionScorer_03(player, card, slot, target, ID, X);
				break;
			case 2408:
				score = ActionScorer_01(player, card, slot, target, ID, X);
				break;
			case 2409:
				score = ActionScorer_03(player, card, slot, target, ID, X);
				break;
			case 2410:
				score = ActionScorer_04(player, card, slot, target, ID, X);
				break;
			case 2411:
				score = ActionScorer_04(player, card, slot, target, ID, X);
				break;
			case 2412:
				score = ActionScorer_03(player, card, slot, target, ID, X);
				break;
			case 2413:
				score = ActionScorer_03(player, card, slot, target, ID, X);
				break;
			case 2414:
				score = ActionScorer_05(player, card, slot, target, ID, X);
				break;
			case 2415:
				score = ActionScorer_03(player, card, slot, target, ID, X);
				break;
			case 2416:
				score = ActionScorer_04(player, card, slot, target, ID, X);
				break;
			case 2417:
				score = ActionScorer_04(player, card, slot, target, ID, X);
				break;
			case 2418:
				score = ActionScorer_03(player, card, slot, target, ID, X);
				break;
			case 2419:
				score = ActionScorer_05(player, card, slot, target, ID, X);
				break;
			case 2420:
				score = ActionScorer_03(player, card, slot, target, ID, X);
				break;
			case 2421:
				score = ActionScorer_04(player, card, slot, target, ID, X);
				break;
			case 2422:
				score = ActionScorer_05(player, card, slot, target, ID, X);
				break;
			case 2423:
				score = ActionScorer_04(player, card, slot, target, ID, X);
				break;
			case 2424:
				score = ActionScorer_05(player, card, slot, target, ID, X);
				break;
			case 2425:
				score = ActionScorer_05(player, card, slot, target, ID, X);
				break;
			case 2426:
				score = ActionScorer_04(player, card, slot, target, ID, X);
				break;
			case 2427:
				score = ActionScorer_03(player, card, slot, target, ID, X);
				break;
			case 2428:
				score = ActionScorer_03(player, card, slot, target, ID, X);
				break;
			case 2429:
				score = ActionScorer_04(player, card, slot, target, ID, X);
				break;
			case 2430:
				score = ActionScorer_01(player, card, slot, target, ID, X);
				break;
			case 2431:
				score = ActionScorer_05(player, card, slot, target, ID, X);
				break;
			case 2432:
				score = ActionScorer_03(player, card, slot, target, ID, X);
				break;
			case 2433:
				score = ActionScorer_01(player, card, slot, target, ID, X);
				break;
			case 2434:
				score = ActionScorer_04(player, card, slot, target, ID, X);
				break;
			case 2435:
				score = ActionScorer_01(player, card, slot, target, ID, X);
				break;
			case 2436:
				score = ActionScorer_02(player, card, slot, target, ID, X);
				break;
			case 2437:
				score = ActionScorer_05(player, card, slot, target, ID, X);
				break;
			case 2438:
				score = ActionScorer_04(player, card, slot, target, ID, X);
				break;
			case 2439:
				score = ActionScorer_01(player, card, slot, target, ID, X);
				break;
			case 2440:
				score = ActionScorer_04(player, card, slot, target, ID, X);
				break;
			case 2441:
				score = ActionScorer_05(player, card, slot, target, ID, X);
				break;
			case 2442:
				score = ActionScorer_05(player, card, slot, target, ID, X);
				break;
			case 2443:
				score = ActionScorer_02(player, card, slot, target, ID, X);
				break;
			case 2444:
				score = ActionScorer_05(player, card, slot, target, ID, X);
				break;
			case 2445:
				score = ActionScorer_01(player, card, slot, target, ID, X);
				break;
			case 2446:
				score = ActionScorer_02(player, card, slot, target, ID, X);
				break;
			case 2447:
				score = ActionScorer_02(player, card, slot, target, ID, X);
				break;
			case 2448:
				score = ActionScorer_04(player, card, slot, target, ID, X);
				break;
			case 2449:
				score = ActionScorer_04(player, card, slot, target, ID, X);
				break;
			case 2450:
				score = ActionScorer_03(player, card, slot, target, ID, X);
				break;
			case 2451:
				score = ActionScorer_05(player, card, slot, target, ID, X);
				break;
			case 2452:
				score = ActionScorer_01(player, card, slot, target, ID, X);
				break;
			case 2453:
				score = ActionScorer_02(player, card, slot, target, ID, X);
				break;
			case 2454:
				score = ActionScorer_05(player, card, slot, target, ID, X);
				break;
			case 2455:
				score = ActionScorer_05(player, card, slot, target, ID, X);
				break;
			case 2456:
				score = ActionScorer_04(player, card, slot, target, ID, X);
				break;
			case 2457:
				score = ActionScorer_01(player, card, slot, target, ID, X);
				break;
			case 2458:
				score = ActionScorer_01(player, card, slot, target, ID, X);
				break;
			case 2459:
				score = ActionScorer_01(player, card, slot, target, ID, X);
				break;
			case 2460:
				score = ActionScorer_01(player, card, slot, target, ID, X);
				break;
			case 2461:
				score = ActionScorer_04(player, card, slot, target, ID, X);
				break;
			case 2462:
				score = ActionScorer_03(player, card, slot, target, ID, X);
				break;
			case 2463:
				score = ActionScorer_04(player, card, slot, target, ID, X);
				break;
			case 2464:
				score = ActionScorer_05(player, card, slot, target, ID, X);
				break;
			case 2465:
				score = ActionScorer_04(player, card, slot, target, ID, X);
				break;
			case 2466:
				score = ActionScorer_01(player, card, slot, target, ID, X);
				break;
			case 2467:
				score = ActionScorer_01(player, card, slot, target, ID, X);
				break;
			case 2468:
				score = ActionScorer_02(player, card, slot, target, ID, X);
				break;
			case 2469:
				score = ActionScorer_04(player, card, slot, target, ID, X);
				break;
			case 2470:
				score = ActionScorer_03(player, card, slot, target, ID, X);
				break;
			case 2471:
				score = ActionScorer_04(player, card, slot, target, ID, X);
				break;
			case 2472:
				score = ActionScorer_02(player, card, slot, target, ID, X);
				break;
			case 2473:
				score = ActionScorer_03(player, card, slot, target, ID, X);
				break;
			case 2474:
				score = ActionScorer_04(player, card, slot, target, ID, X);
				break;
			case 2475:
				score = ActionScorer_03(player, card, slot, target, ID, X);
				break;
			case 2476:
				score = ActionScorer_04(player, card, slot, target, ID, X);
				break;
			case 2477:
				score = ActionScorer_01(player, card, slot, target, ID, X);
				break;
			case 2478:
				score = ActionScorer_04(player, card, slot, target, ID, X);
				break;
			case 2479:
				score = ActionScorer_01(player, card, slot, target, ID, X);
				break;
			case 2480:
				score = ActionScorer_02(player, card, slot, target, ID, X);
				break;
			case 2481:
				score = ActionScorer_03(player, card, slot, target, ID, X);
				break;
			case 2482:
				score = ActionScorer_01(player, card, slot, target, ID, X);
				break;
			case 2483:
				score = ActionScorer_01(player, card, slot, target, ID, X);
				break;
			case 2484:
				score = ActionScorer_03(player, card, slot, target, ID, X);
				break;
			case 2485:
				score = ActionScorer_04(player, card, slot, target, ID, X);
				break;
			case 2486:
				score = ActionScorer_03(player, card, slot, target, ID, X);
				break;
			case 2487:
				score = ActionScorer_03(player, card, slot, target, ID, X);
				break;
			case 2488:
				score = ActionScorer_04(player, card, slot, target, ID, X);
				break;
			case 2489:
				score = ActionScorer_05(player, card, slot, target, ID, X);
				break;
			case 2490:
				score = ActionScorer_03(player, card, slot, target, ID, X);
				break;
			case 2491:
				score = ActionScorer_04(player, card, slot, target, ID, X);
				break;
			case 2492:
				score = ActionScorer_04(player, card, slot, target, ID, X);
				break;
			case 2493:
				score = ActionScorer_04(player, card, slot, target, ID, X);
				break;
			case 2494:
				score = ActionScorer_05(player, card, slot, target, ID, X);
				break;
			case 2495:
				score = ActionScorer_04(player, card, slot, target, ID, X);
				break;
			case 2496:
				score = ActionScorer_03(player, card, slot, target, ID, X);
				break;
			case 2497:
				score = ActionScorer_05(player, card, slot, target, ID, X);
				break;
			case 2498:
				score = ActionScorer_03(player, card, slot, target, ID, X);
				break;
			case 2499:
				score = ActionScorer_04(player, card, slot, target, ID, X);
				break;
			case 2500:
				score = ActionScorer_03(player, card, slot, target, ID, X);
				break;
			case 2501:
				score = ActionScorer_01(player, card, slot, target, ID, X);
				break;
			case 2502:
				score = ActionScorer_02(player, card, slot, target, ID, X);
				break;
			case 2503:
				score = ActionScorer_03(player, card, slot, target, ID, X);
				break;
			case 2504:
				score = ActionScorer_05(player, card, slot, target, ID, X);
				break;
			case 2505:
				score = ActionScorer_03(player, card, slot, target, ID, X);
				break;
			case 2506:
				score = ActionScorer_03(player, card, slot, target, ID, X);
				break;
			case 2507:
				score = ActionScorer_03(player, card, slot, target, ID, X);
				break;
			case 2508:
				score = ActionScorer_05(player, card, slot, target, ID, X);
				break;
			case 2509:
				score = ActionScorer_05(player, card, slot, target, ID, X);
				break;
			case 2510:
				score = ActionScorer_01(player, card, slot, target, ID, X);
				break;
			case 2511:
				score = ActionScorer_03(player, card, slot, target, ID, X);
				break;
			case 2512:
				score = ActionScorer_03(player, card, slot, target, ID, X);
				break;
			case 2513:
				score = ActionScorer_03(player, card, slot, target, ID, X);
				break;
			case 2514:
				score = ActionScorer_04(player, card, slot, target, ID, X);
				break;
			case 2515:
				score = ActionScorer_05(player, card, slot, target, ID, X);
				break;
			case 2516:
				score = ActionScorer_02(player, card, slot, target, ID, X);
				break;
			case 2517:
				score = ActionScorer_03(player, card, slot, target, ID, X);
				break;
			case 2518:
				score = ActionScorer_04(player, card, slot, target, ID, X);
				break;
			case 2519:
				score = ActionScorer_02(player, card, slot, target, ID, X);
				break;
			case 2520:
				score = ActionScorer_03(player, card, slot, target, ID, X);
				break;
			case 2521:
				score = ActionScorer_02(player, card, slot, target, ID, X);
				break;
            // 2799 is the only ID outside the contiguous 2400 to 2521 range, and it is the only
            // one routed to ActionScorer_06.
            case 2799:
                score = ActionScorer_06(player, card, slot, target, ID, X);
                break;
			default:
				// Any ID without a case gets a random score in the range 0 up to but not including
				// 5. Unhandled abilities therefore still compete, with a small value.
				score = Math.random() * 5;
				break;
		}
		return score;
	}

	
	
	
	
	
	/**
	 * Each block tests its own ID, so for a given ID usually at most one block runs. When the AI
	 * opponent is on the active player's team, every block here is skipped and the result stays 0.
	 * Below-threshold results become 0, or -33 for the 2460 and 2452 blocks.
	 */
	public static double ActionScorer_01(int player, int card, int slot, int target, int ID, double X) {
		double score = 0;
		int i = 0;
		boolean Aiopp_IsAlly = false;
		boolean Allied_target = false;
		// When this is true, no block in this method runs, so allied opponents never get a
		// board-based score here.
		if (vrs.Plrs[vrs.ActPlr].Team == vrs.Plrs[vrs.AiOpp].Team) {
			Aiopp_IsAlly = true;
		}
		// target is encoded as player * 100 + slot
		int tplr = (int) (Math.floor(target / 100));
		if (tplr == vrs.ActPlr) {
			Allied_target = true;
		}
		
		if (ID == 2483 && !Aiopp_IsAlly) {
			Sims.SetMods(2, 4, 1, 1, 1, 1);
			score = Sims.BoardScore(player, card, slot, -1, ID, (int) X, true, true, true);
			// The acceptance bar grows with X. For X = 4, the board score must reach 6 or the play
			// is valued at 0.
			if (score < X * 1.5) {
				score = 0;
			}
		}
		if (ID == 2482 && !Aiopp_IsAlly) {
			Sims.SetMods(2, 4, 1, 1, 4, 1);
			score = Sims.BoardScore(player, card, slot, -1, ID, (int) X, true, true, true);
			if (score < X * 2.5) {
				score = 0;
			}
		}
		if (ID == 2477 && !Aiopp_IsAlly) {
			Sims.SetMods(2, 4, 1, 1, 4, 1);
			score = Sims.BoardScore(player, card, slot, -1, ID, (int) X, true, true, true);
			if (score < X * 1.25) {
				score = 0;
			}
		}
		if (ID == 2467 && !Aiopp_IsAlly) {
			Sims.SetMods(2, 5, 1.5, 1.5, 3, 1);
			score = Sims.BoardScore(player, card, slot, -1, ID, (int) X, true, true, true);
			if (score < 10) {
				score = 0;
			}
		}
		if (ID == 2466 && !Aiopp_IsAlly && Allied_target) {
			Sims.SetMods(2, 5, 1.5, 1.5, 3, 1);
			score = Sims.BoardScore(player, card, slot, target, ID, (int) X, true, true, true);
			if (score < 10) {
				score = 0;
			}
		}
		// Only a target on the active player's own side qualifies. A positive score can lose 20
		// afterwards, and anything under 20 is replaced by -33, which ranks the play below doing
		// nothing.
		if (ID == 2460 && !Aiopp_IsAlly && Allied_target) {
			Sims.SetMods(1.15, 2.5, 2.0, 1.25, 5.00, 1.00);
			score = Sims.BoardScore(player,card, slot, target, ID, (int) X, true,true, true);
			if (score > 0) {
				// Ship slots are numbered 5 to 11 in the target encoding, so subtracting 5 gives
				// the index into Ships. Slot 7 maps to Ships[2].
				int tgt = vrs.Plrs[player].Ships[target % 100 - 5];
				// The 20-point penalty applies only when the target ship can attack, HasAbilID(7)
				// is negative, and its attack is at least its defence plus X. For example, a score
				// of 35 drops to 15 and then becomes -33.
				if (vrs.Plrs[player].DeckMaster[tgt].CanAttack && 
					vrs.Plrs[player].DeckMaster[tgt].HasAbilID(7) < 0 &&
					Msc.RndDecr(vrs.Plrs[player].DeckMaster[tgt].CurrAtt) >= Msc.RndDecr(vrs.Plrs[player].DeckMaster[tgt].CurrDef) + X) {
						score -= 20;
				}
			}
			if (score < 20) {
				score = -33;
			}
		}
		// This block requires at least one ship. The block below it runs under the same ID and
		// side tests, so when both run, the second BoardScore result is the one that stays.
		if (ID == 2458 && vrs.Plrs[player].ShipCtr() > 0 && !Aiopp_IsAlly && !Allied_target) {
			Sims.SetMods(2, 4, 1, 1.5, 5, 1.5);
			score = Sims.BoardScore(player,card, slot, target, ID, (int) X, true,true, true);
		}
		if (ID == 2458 && !Aiopp_IsAlly && !Allied_target) {
			Sims.SetMods(2, 5, 1.5, 1.5, 3, 1);
			score = Sims.BoardScore(player,card, slot, target, ID, (int) X, true,true, true);
		}
		if (ID == 2457 && !Aiopp_IsAlly) {
			Sims.SetMods(2, 5, 1.5, 1.5, 3, 1);
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X, true,true, true);
			if (score < 10) {
				score = 0;
			}
		}
		if (ID == 2452 && !Aiopp_IsAlly && Allied_target) {
			Sims.SetMods(1.25, 2.5, 2, 1, 5, 1);
			score = Sims.BoardScore(player,card, slot, target, ID, (int) X,true, true, true);
			// A positive result earns X as a bonus before the floor of 10 is tested. With X = 3, a
			// board score of 8 becomes 11 and survives.
			if (score > 0) {
				score += X;
			}
			if (score < 10) {
				score = -33;
			}
		}
		if (ID == 2439 && !Aiopp_IsAlly) {
			Sims.SetMods(2, 5, 1.5, 1.5, 3, 1);
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X, true,true, true);
			if (score < 15) {
				score = 0;
			}
		}
		if (ID == 2435 && !Aiopp_IsAlly) {
			Sims.SetMods(2, 5, 1.5, 1.5, 3, 1);
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X, true,true, true);
			if (score < 8) {
				score = 0;
			}
		}
		if (ID == 2433 && !Aiopp_IsAlly && !Allied_target) {
			Sims.SetMods(2, 5, 1.5, 1.5, 3,  1);
			score = Sims.BoardScore(player,card, slot, target, ID, (int) X, true,true, true);
		}
		if (ID == 2430 && !Aiopp_IsAlly) {
			Sims.SetMods(2, 5, 1.5, 1.5, 3, 1);
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X, true,true, true);
			if (score < 10) {
				score = 0;
			}
		}
		if (ID == 2408 && !Aiopp_IsAlly && Allied_target) {
			Sims.SetMods(1.25, 2.5, 2.25, 1, 5, 1);
			score = Sims.BoardScore(player,card, slot, target, ID, (int) X, true,true, true);
		}
		if (ID == 2406 && !Aiopp_IsAlly) {
			Sims.SetMods(2, 4, 1.5, 1.5, 3, 1);
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X, true,true, true);
			if (score < 10) {
				score = 0;
			}
		}
		// These five IDs share one scoring path. The target must be on the enemy side, and scores
		// below 3.5 are dropped.
		if (( ID == 2400 || ID == 2445 || ID == 2479 || ID == 2501 || ID == 2510) && !Aiopp_IsAlly && !Allied_target) {
			Sims.SetMods(1.25, 2.5, 1.5, 1, 1, 1);
			score = Sims.BoardScore(player,card, slot, target, ID, (int) X, true,true, true);
			if (score < 3.5) {
				score = 0;
			}
			if (score > 0) {
				// AIsyncDam is indexed with 7 entries per player, one per ship slot. For AiOpp 1
				// and target 107, i is 1 * 7 + 7 - 5, which is 9.
				i = vrs.AiOpp * 7 + (target % 100) - 5;
				// The sync-damage bonus is added only when the stored value is below the current
				// score. The size of the bonus is scaled by vrs.SyncDamMod.
				if (vrs.Plrs[vrs.ActPlr].AIsyncDam[i] < score) {
					score += (vrs.SyncDamMod * vrs.Plrs[vrs.ActPlr].AIsyncDam[i]);// bonus for sync damage
				}
			} 
		}
		return score;
	}
	
	
	
	
	
	/**
	 * This method is organised the same way as ActionScorer_01. Several blocks here use a random
	 * gate instead of a fixed cut-off, so a poor score is replaced by -33 only with some
	 * probability.
	 */
	public static double ActionScorer_02(int player, int card, int slot, int target, int ID, double X) {
		double score = 0;
		boolean Aiopp_IsAlly = false;
		boolean Allied_target = false;
		if (vrs.Plrs[vrs.ActPlr].Team == vrs.Plrs[vrs.AiOpp].Team) {
			Aiopp_IsAlly = true;
		}
		int tplr = (int) (Math.floor(target / 100));
		if (tplr == vrs.ActPlr) {
			Allied_target = true;
		}
		if (ID == 2521 && !Aiopp_IsAlly) {
			Sims.SetMods(1,4,1,1,4,1);
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X,true,true, true);
			// The ones digit of X is scaled by half the ship count times 1.25. For X = 23 and 4
			// ships, that adds 3 * 1.25 * 4 * 0.5 = 7.5.
			score += (X % 10) * 1.25 * vrs.Plrs[player].ShipCtr() * 0.5;
			// A ones digit of 0 is scored as if it were 1, so the bonus never drops to zero when
			// ships exist.
			if (X % 10 == 0) {
				score += (1.25 * vrs.Plrs[player].ShipCtr() * 0.5);
			}
			if(score < 6.5) {
				score = -10;
			}
		} 
		if (ID == 2519) {
			// A friendly target is penalised with -100, which puts it far below any real option.
			if (Allied_target) { 
				score -= 100;
			} else {
				// For a non-negative target this equals target % 100, which is the slot number
				// within the target player's board.
				int tarship = target - (tplr * 100);
				// Only slots 5 to 11 are ship slots, and only an occupied slot with HasActi above
				// 0 gets scored. Every other enemy target keeps 0.
				if (tarship >= 5 && tarship <= 11){
					if (vrs.Plrs[tplr].Ships[tarship - 5] >= 0){
						if (vrs.Plrs[tplr].DeckMaster[vrs.Plrs[tplr].Ships[tarship - 5]].HasActi > 0){
							Sims.SetMods(1,4,1,1,4,1);
							score = Sims.BoardScore(player,card, slot, target, ID, (int) X,true,true, true);
							score += (X * 1.5);
						}
					}
				}
			}
		}
		// This block treats X = 100 as the pivot. A friendly target needs X of at least 100, and
		// an enemy target needs X of at most 100. The wrong side of the pivot costs 100.
		if (ID == 2516) {
			if (Allied_target) {
				if (X < 100){
					score -= 100;
				} else {
					Sims.SetMods(1,4,1,1,4,1);
					score = Sims.BoardScore(player,card, slot, target, ID, (int) X,true,true, true);
					score += (X * 0.01);
				}
			}else{
				if (X > 100){
					score -= 100;
				} else {
					Sims.SetMods(1,4,1,1,4,1);
					score = Sims.BoardScore(player,card, slot, target, ID, (int) X,true,true, true);
					// Smaller X values score higher against enemies. For example, X = 60 adds 40 *
					// 0.025 = 1 on top of the board score.
					score += ((100 - X) * 0.025);
				}
			}
		}
		if (ID == 2502 && !Aiopp_IsAlly) {
			Sims.SetMods(2,4,1.5,1,2,1);
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X,true,true, true);
			if(score < 10) {
				score = 0;
			}
		} 
		if (ID == 2472 && !Aiopp_IsAlly) {
			Sims.SetMods(1,4,1,1,4,1);
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X,true,true, true);
		} 
		if (ID == 2468 && !Aiopp_IsAlly) {
			Sims.SetMods(1.5,5,1,1,8,1);
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X,true,true, true);
			if(score < 15) {
				// Math.random returns a value in [0, 1), so any score of 0.25 or more always
				// survives this gate. A score of 0.1 is replaced by -33 about 60 percent of the
				// time. A score of 0 or below is almost always replaced.
				if(Math.random() > score * 4) {
					score = -33;
				}
			}
		} 
		if (ID == 2453 && !Aiopp_IsAlly && Allied_target) {
			Sims.SetMods(1,5,1,1,8,1);
			score = Sims.BoardScore(player,card, slot, target, ID, (int) X,true,true, true);
			if (score < 10) {
				// The multiplier is 6, so scores of about 0.17 or more always pass. Below that,
				// the chance of getting -33 rises as the score falls.
				if (Math.random() > score * 6) {
					score = -33;
				}
			}
		}
		if (ID == 2447 && !Aiopp_IsAlly) {
			Sims.SetMods(1.5,5,1,2,8,1);
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X,true,true, true);
			if(score < 15) {
				if(Math.random() > score * 4) {
					score = -33;
				}
			}
		}
		if (ID == 2446 && !Aiopp_IsAlly && !Allied_target) {
			Sims.SetMods(1,4,1,2,8,1);
			score = Sims.BoardScore(player,card, slot, target, ID, (int) X,true,true, true);
		}
		if (ID == 2443 && !Aiopp_IsAlly && !Allied_target) {
			Sims.SetMods(1,4,1,2,8,1.5);
			score = Sims.BoardScore(player,card, slot, target, ID, (int) X,true,true, true);
			if (score < 5) {
				// With a multiplier of 12, only scores under about 0.083 can be rejected by this
				// gate.
				if (Math.random() > score * 12) {
					score = -33;
				}
			}
		}
		if (ID == 2436 && !Aiopp_IsAlly) {
			Sims.SetMods(2,4,1.5,1,6,1);
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X, true,true, true);
			if(score < 10) {
				score = 0;
			}
		}
		if (ID == 2403 && !Aiopp_IsAlly) {
			Sims.SetMods(4,7,4,1,1,1);
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X, true,true, true);
		}
		if (ID == 2401 && !Aiopp_IsAlly && !Allied_target) {
			Sims.SetMods(1,1,1,5,8,5);
			score = Sims.BoardScore(player,card, slot, target, ID, (int) X, true,true, true);
			if (score < 7.5) {
				if (Math.random() > score * 8) {
					score = -33;
				}
			}
		}
		return score;
	}
	
	
	
	
	
	/**
	 * This method mixes board simulations with direct counting. It counts energy stock, scrap,
	 * hand and deck contents. Several blocks read X as two digits: the tens digit via floor(X *
	 * 0.1) and the ones digit via X % 10.
	 */
	public static double ActionScorer_03(int player, int card, int slot, int target, int ID, double X) {
		double score = 0;
		int i = 0;
		int j = 0;
		boolean Aiopp_IsAlly = false;
		boolean Allied_target = false;
		if (vrs.Plrs[vrs.ActPlr].Team == vrs.Plrs[vrs.AiOpp].Team) {
			Aiopp_IsAlly = true;
		}
		int tplr = (int) (Math.floor(target / 100));
		if (tplr == vrs.ActPlr) {
			Allied_target = true;
		}
		if (ID == 2520 && !Aiopp_IsAlly) {
			Sims.SetMods(1,4,1,1,4,1);
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X, true,true, true);
			score += (X * 1.25 * vrs.Plrs[player].ShipCtr() * 0.5);
			if(score < 6.5) {
				score = -10;
			}
		}
		if (ID == 2517 && !Aiopp_IsAlly) {
			Sims.SetMods(1,4,1,1,4,1);
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X, true,true, true);
			// Both digits of X are summed and then scaled by ships and the rounded combat counter.
			// For X = 21 and 2 ships, the factor before the counter is 3 * 1.25 * 2 * 0.5 = 3.75.
			score += ((Math.floor(X * 0.1) + (X % 10)) * 1.25 * vrs.Plrs[player].ShipCtr() * 0.5) * Msc.RndDecr(vrs.Plrs[player].CombatCtr);
			if(score < 10) {
				score = -10;
			}
		}
		if (ID == 2513 && !Aiopp_IsAlly) {
			Sims.SetMods(1,4,1,1,4,1);
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X, true,true, true);
			int eng = 0;
			// Sums all 8 energy stock entries of the AI opponent.
			for (i = 0; i < 8; i++){
				eng += Msc.RndDecr(vrs.Plrs[vrs.AiOpp].EngStock[i]);
			}
			// Once the opponent holds more than 12 energy, or the board score is positive, the
			// board score is discarded and replaced by 0.35 per energy point. Because of the floor
			// of 7, this needs at least 20 energy.
			if (eng > 12 || score > 0){
				score = eng * 0.35;
			}
			if (score < 7) {
				score = -25;
			}
		}
		if (ID == 2512) {
			int ctr = 0;
			for (i = 0; i < 8; i++){
				// Counts how many of the player's 8 base energy entries round to zero.
				if (Msc.RndDecr(vrs.Plrs[player].BaseEng[i]) == 0){
					ctr ++;
				}
			}
			// The square makes the score grow quickly with the count. Four empty entries give 4,
			// and eight give 16. A count of zero gives -15.
			score = ctr * ctr * 0.25;
			if (ctr == 0){
				score = -15;
			}
		}
		if (ID == 2511) {
			int engstock = 0;
			int startstock = 0;
			for (i = 0; i < 8; i++){
				startstock += Msc.RndDecr(vrs.Plrs[player].EngStock[i]);
			}
			engstock = startstock - Msc.RndDecr(vrs.Plrs[player].DeckMaster[card].Eng1Cost) - Msc.RndDecr(vrs.Plrs[player].DeckMaster[card].Eng2Cost);
			// The ones digit of X divides the remaining stock, and the tens digit multiplies the
			// result. For a starting stock of 10, costs of 4 and X = 32, the value is 6 / 2 * 3 =
			// 9, so the score is (9 - 10) * 1.5 = -1.5.
			engstock = (int) (Math.floor(engstock / ((int) X % 10))) * ((int) (Math.floor(X * 0.1)));
			score = (engstock - startstock) * 1.5;
		}
		if (ID == 2506 && !Aiopp_IsAlly) {
			Sims.SetMods(2.0,4,1.0,1.5,4,1);
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X, true,true, true);
		}
		if (ID == 2505) {
			// Here the ones digit of X is used directly as an index into TotEngGen and AvgCrdCst,
			// without the -1 that the MajRace blocks apply. When generation falls short of the
			// average card cost, the tens-based value is doubled.
			score = Math.floor(X * 0.1) * 10;
			int majrace = (int) X % 10;
			if (vrs.Plrs[vrs.ActPlr].TotEngGen[majrace] < vrs.Plrs[vrs.ActPlr].AvgCrdCst[majrace]){
				score *= 2;
			}
		}
		if (ID == 2503 && !Aiopp_IsAlly) {
			Sims.SetMods(1,4,1,1,4,1);
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X, true,true, true);
			int eng = 0;
			for (i = 0; i < 8; i++){
				eng += Msc.RndDecr(vrs.Plrs[vrs.AiOpp].EngStock[i]);
			}
			// This is the same trigger as in 2513. Here the player's own stock, also at 0.35 per
			// point, is subtracted, so the score reflects the difference between the two stocks.
			if (eng > 12 || score > 0){
				score = eng * 0.35;
				for (i = 0; i < 8; i++){
					score -= Msc.RndDecr(vrs.Plrs[player].EngStock[i]) * 0.35;
				}
			}
			if (score < 7) {
				score = -25;
			}
		}
		if (ID == 2500 && !Aiopp_IsAlly) {
			Sims.SetMods(1, 4, 1, 1, 1, 1);
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X,true,true, true);
			if (vrs.Plrs[player].ScrapCtr() > 0) {
				// Adds 15 percent of the static score of the last Scrap entry. An empty scrap pile
				// costs 5 instead.
				score += 0.15 * Score.StaticCardScore(player,vrs.Plrs[player].Scrap[vrs.Plrs[player].ScrapCtr()-1], -1);
			}else{
				score -= 5;
			}
			if(score < 10) {
				score = -33;
			}
		} 
		if (ID == 2498 && !Aiopp_IsAlly) {
			Sims.SetMods(1,4,1,1,4,1);
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X,true,true, true);
			// X is capped at the opponent's deck size, so the score cannot count more cards than
			// the deck holds.
			if(X > vrs.Plrs[vrs.AiOpp].DeckCtr()) {
				X = vrs.Plrs[vrs.AiOpp].DeckCtr();
			}
			// The growth is superlinear in X. X = 4 adds 4 * 3.5 * 1.4 = 19.6, and X = 8 adds 8 *
			// 3.5 * 1.8 = 50.4.
			score += (X * 3.5 * (1 + (X * 0.1)));
			if(score < 10) {
				score = -33;
			}
		} 
		if (ID == 2496 && !Aiopp_IsAlly) {
			Sims.SetMods(1,4,1,1.5,4,1.5);
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X,true,true, true);
			// The ones digit of X is multiplied by the ships on both sides. If either factor is
			// zero, no energy bonus is added.
			i = ((int) X % 10) * (vrs.Plrs[player].ShipCtr() + vrs.Plrs[vrs.AiOpp].ShipCtr());
			if (i > 0){
				// MajRace appears to be stored 1-based, so subtracting 1 gives the index into the
				// per-race energy arrays.
				int majrace = vrs.Plrs[player].DeckMaster[card].MajRace - 1;
				if (vrs.Plrs[vrs.ActPlr].TotEngGen[majrace] < vrs.Plrs[vrs.ActPlr].AvgCrdCst[majrace]){
					// The bonus grows with i and with the shortfall of generated energy against
					// the average card cost. For i = 8 and a shortfall of 2, it adds 2 + 3 = 5.
					score += ((i * 0.25) + (vrs.Plrs[vrs.ActPlr].AvgCrdCst[majrace] - vrs.Plrs[vrs.ActPlr].TotEngGen[majrace]) * 1.5);
				}
			}
		} 
		if (ID == 2490 && !Aiopp_IsAlly) {
			Sims.SetMods(1,4,1,1,4,1);
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X,true,true, true);
			if(X > vrs.Plrs[vrs.AiOpp].DeckCtr()) {
				X = vrs.Plrs[vrs.AiOpp].DeckCtr();
			}
			score += (X * 3.5 * (1 + (X * 0.1)));
		} 
		if (ID == 2487 && !Aiopp_IsAlly) {
			Sims.SetMods(1,4,1,1,4,1);
			score = Sims.BoardScore(player,card, slot, target, ID, (int) X,true,true, true);
			i = ((int) X % 10);
			if (i > 0){
				int majrace = vrs.Plrs[player].DeckMaster[card].MajRace - 1;
				if (vrs.Plrs[vrs.ActPlr].TotEngGen[majrace] < vrs.Plrs[vrs.ActPlr].AvgCrdCst[majrace]){
					score += ((i * 0.25) + (vrs.Plrs[vrs.ActPlr].AvgCrdCst[majrace] - vrs.Plrs[vrs.ActPlr].TotEngGen[majrace]) * 1.5);
				}
			}
		} 
		if (ID == 2486 && !Aiopp_IsAlly) {
			int ctr = 0;
			// Walks the scrap pile from the newest entry down and takes at most X cards whose
			// CrdType is 3. Each counted card adds 15 percent of its static score.
			for (i = vrs.Plrs[player].ScrapCtr()-1; i >= 0; i--){
				if (ctr < X){
					int scrd = vrs.Plrs[player].Scrap[i];
					if (vrs.Plrs[player].DeckMaster[scrd].CrdType == 3){
						score += 0.15 * Score.StaticCardScore(player,scrd,-1);
						ctr ++;
					}
				}
			}
			// If fewer than X cards qualify, the whole accumulated score is cut to 15 percent.
			if (ctr < X){
				score *= 0.15;
			}
		}
		if (ID == 2484 && !Aiopp_IsAlly) {
			// Counts the opponent's cards in hand, ships and structures.
			score = vrs.Plrs[vrs.AiOpp].HandCtr() + vrs.Plrs[vrs.AiOpp].ShipCtr() + vrs.Plrs[vrs.AiOpp].StructCtr();
			// When current HP is below one fifth of maximum HP, the count is raised by half.
			if (Msc.RndDecr(vrs.Plrs[player].CrrHP) * 5 < Msc.RndDecr(vrs.Plrs[player].MaxHP)){
				score *= 1.5;
			}
			if (score < 8){
				score = 0;
			}else{
				// Counts under 8 give 0, and larger counts are squared. A count of 10 therefore
				// yields 100.
				score *= score;
			}
		} 
		if (ID == 2481 && !Aiopp_IsAlly) {
			Sims.SetMods(1,4,1,1,4,1);
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X,true,true, true);
			for (i = 0; i < 8; i++){
				// Hand holds 8 slots, and a negative entry marks an empty slot. Each filled slot
				// adds X * 1.5, plus an extra amount that shrinks as the card's first energy cost
				// rises. Cards costing more than X get no extra.
				int h = vrs.Plrs[vrs.AiOpp].Hand[i];
				if (h >= 0){
					score += X * 1.5;
					int cst = Msc.RndDecr(vrs.Plrs[vrs.AiOpp].DeckMaster[h].Eng1Cost);
					if (cst == 0){
						score += X * 1.5;
					}else if (cst == 1){
						score += X * 0.75;
					}else if (cst <= X){
						score += X * 0.35;
					}
				}
			}
			// For X = 2, the total must reach 9 or the play scores 0.
			if (score < X * 4.5){
				score = 0;
			}
		}
		if (ID == 2475 && !Aiopp_IsAlly) {
			Sims.SetMods(1,4,1,1,4,1);
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X,true,true, true);
			int eng = 0;
			for (i = 0; i < 8; i++){
				eng += Msc.RndDecr(vrs.Plrs[vrs.AiOpp].EngStock[i]);
			}
			// Unlike 2513 and 2503, this block has no floor and no board-score trigger. The
			// opponent's energy replaces the board score only above 12.
			if (eng > 12){
				score = eng * 0.35;
			}
		} 
		if (ID == 2462 && !Aiopp_IsAlly && Allied_target) {
			Sims.SetMods(1,4,1,1,4,1);
			score = Sims.BoardScore(player,card, slot, target, ID, (int) X,true,true, true);
			score += Msc.RndDecr(vrs.Plrs[player].DeckMaster[card].Eng1Cost) + Msc.RndDecr(vrs.Plrs[player].DeckMaster[card].Eng2Cost);
		} 
		if (ID == 2450 && !Aiopp_IsAlly) {
			Sims.SetMods(2,4,1,2.1,4,1);
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X,true,true, true);
			if (score < 25) {
				score = -33;
			}
		} 
		if ((ID == 2432 || ID == 2470 || ID == 2473) && !Aiopp_IsAlly) {
			Sims.SetMods(1,4,1,1,8,1);
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X,true,true, true);
			score += X * 8;
		} 
		if (ID == 2428 && !Aiopp_IsAlly) {
			Sims.SetMods(1,4,1,1,4,1);
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X,true,true, true);
			// X is capped at the opponent's hand size before the superlinear bonus is computed.
			// For X = 3, the bonus is 3 * 7.5 * 1.3 = 29.25.
			if (X > vrs.Plrs[vrs.AiOpp].HandCtr()){
				X = vrs.Plrs[vrs.AiOpp].HandCtr();
			}
			score += X * 7.5 * (1 + (X * 0.1));
		} 
		if (ID == 2427 && !Aiopp_IsAlly) {
			Sims.SetMods(1,4,1,1,4,1);
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X,true,true, true);
			// The board score must be at least half of X, or the play scores 0.
			if (score * 2 < X){
				score = 0;
			}
			if (score > 0){
				int crdID = vrs.Plrs[player].DeckMaster[card].CardID;
				int dctr = vrs.Plrs[player].DeckCtr();
				j = 0;
				// Counts the entries in Deck that share this card's CardID. Zero means no copy
				// remains to be drawn, and that case raises the score by 75 percent.
				for (i = 0; i < dctr; i++){
					if (vrs.Plrs[player].DeckMaster[vrs.Plrs[player].Deck[i]].CardID == crdID){
						j++;
					}
				}
				if (j == 0){
					score *= 1.75;
				}
			}
		}
		if (ID == 2420 && !Aiopp_IsAlly) {
			Sims.SetMods(1,4,1,1,4,1);
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X,true,true, true);
			// The board score counts at half weight. The tens digit of X then drives the
			// energy-shortfall bonuses for the major race and, if present, the minor race.
			score *= 0.5;
			i = (int) (Math.floor(X * 0.1));
			int majrace = vrs.Plrs[player].DeckMaster[card].MajRace - 1;
			if (vrs.Plrs[vrs.ActPlr].TotEngGen[majrace] < vrs.Plrs[vrs.ActPlr].AvgCrdCst[majrace]){
				score += ((i * 0.25) + (vrs.Plrs[vrs.ActPlr].AvgCrdCst[majrace] - vrs.Plrs[vrs.ActPlr].TotEngGen[majrace]) * 1.5);
			}
			majrace = vrs.Plrs[player].DeckMaster[card].MinRace - 1;
			// A minor-race index of 0 or below is skipped. Index 0 therefore never gets a second
			// bonus here, even when the race data would allow it.
			if (majrace > 0){
				if (vrs.Plrs[vrs.ActPlr].TotEngGen[majrace] < vrs.Plrs[vrs.ActPlr].AvgCrdCst[majrace]){
					score += ((i * 0.25) + (vrs.Plrs[vrs.ActPlr].AvgCrdCst[majrace] - vrs.Plrs[vrs.ActPlr].TotEngGen[majrace]) * 1.5);
				}
			}
		}
		if (ID == 2418 && !Aiopp_IsAlly) {
			Sims.SetMods(1,4,1,1,4,1);
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X,true,true, true);
			i = ((int) X % 10) * vrs.Plrs[player].ShipCtr();
			if (i > 0){
				int majrace = vrs.Plrs[player].DeckMaster[card].MajRace - 1;
				if (vrs.Plrs[vrs.ActPlr].TotEngGen[majrace] < vrs.Plrs[vrs.ActPlr].AvgCrdCst[majrace]){
					score += ((i * 0.25) + (vrs.Plrs[vrs.ActPlr].AvgCrdCst[majrace] - vrs.Plrs[vrs.ActPlr].TotEngGen[majrace]) * 1.5);
				}
			}
		}
		if (ID == 2415 && !Aiopp_IsAlly) {
			Sims.SetMods(1,4,1,1,4,1);
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X,true,true, true);
			if (score * 2 < X){
				score = 0;
			}
		}
		if (ID == 2413 && !Aiopp_IsAlly && !Allied_target) {
			Sims.SetMods(2,4,1,3,6,1);
			score = Sims.BoardScore(player,card, slot, target, ID, (int) X,true,true, true);
		}
		if (ID == 2412) {
			// Plrs entries ActPlr + 4 and AiOpp + 4 act as the simulation frame. The ability is
			// applied to that copy, so the real players' stock is left as it was.
			Sims.SimInit(vrs.ActPlr + 4, vrs.AiOpp + 4);// fill sim frame
			// Adding 400 moves the player part of the encoded target up by four. This points the
			// target at the simulated copy of the same player and slot.
			Sims.ActionABs(vrs.ActPlr + 4, card, slot, target + 400, ID, (int) X);
			for (i = 0; i < 8; i++){
				// j is the change in each of the 8 energy stocks caused by the simulated ability.
				// Gains in stocks that are below the average card cost earn an extra 35 percent.
				j = Msc.RndDecr(vrs.Plrs[vrs.ActPlr + 4].EngStock[i]) - Msc.RndDecr(vrs.Plrs[vrs.ActPlr].EngStock[i]);
				score += j;
				if (j > 0 && Msc.RndDecr(vrs.Plrs[vrs.ActPlr].EngStock[i]) < vrs.Plrs[vrs.ActPlr].AvgCrdCst[i]){
					score += (j * 0.35);
				}
			}
			if (score > 0){
				int crdID = vrs.Plrs[player].DeckMaster[card].CardID;
				int dctr = vrs.Plrs[player].DeckCtr();
				j = 0;
				for (i = 0; i < dctr; i++){
					if (vrs.Plrs[player].DeckMaster[vrs.Plrs[player].Deck[i]].CardID == crdID){
						j++;
					}
				}
				if (j == 0){
					score += 15;
				}
			}
		} 
		if (ID == 2409) {
			Sims.SimInit(vrs.ActPlr + 4, vrs.AiOpp + 4);// fill sim frame
			Sims.ActionABs(vrs.ActPlr + 4, card, slot, -1, ID, (int) X);
			for (i = 0; i < 8; i++){
				j = Msc.RndDecr(vrs.Plrs[vrs.ActPlr + 4].EngStock[i]) - Msc.RndDecr(vrs.Plrs[vrs.ActPlr].EngStock[i]);
				score += j;
				if (j > 0 && Msc.RndDecr(vrs.Plrs[vrs.ActPlr].EngStock[i]) < vrs.Plrs[vrs.ActPlr].AvgCrdCst[i]){
					score += (j * 0.35);
				}
			}
			// Here the bonus depends on whether a draw is possible: the deck must be non-empty and
			// the hand must hold fewer than 8 cards. If a draw is possible, a positive energy gain
			// adds 20 and any other result adds 5. Otherwise the score loses 5.
			if (vrs.Plrs[player].DeckCtr() > 0 && vrs.Plrs[player].HandCtr() < 8){
				if (score > 0){
					score += 20;
				}else{
					score += 5;
				}
			}else{
				score -= 5;
			}
		} 
		if (ID == 2407 || ID == 2507) {
			if (!Aiopp_IsAlly && !Allied_target){
				// The value is the static score of the targeted structure on the enemy side. For
				// target 302, this is Structs[2] of player 3. Friendly or allied cases get -50.
				score = Score.StaticCardScore(tplr,(vrs.Plrs[tplr].Structs[target % 100]),(target % 100));
			}else{
				score = -50;
			}
		}
		if (ID == 2402) {
			// Both digits of X contribute: 5 per tens unit and 15 per ones unit. X = 23 gives 10 +
			// 45 = 55 before any shortfall bonus.
			score = Math.floor(X * 0.1) * 5 + (X % 10) * 15;
			int majrace = vrs.Plrs[player].DeckMaster[card].MajRace - 1;
			if (vrs.Plrs[vrs.ActPlr].TotEngGen[majrace] < vrs.Plrs[vrs.ActPlr].AvgCrdCst[majrace]){
				// This bonus uses the whole X rather than a digit, and it weights the energy
				// shortfall at 3 instead of the 1.5 used elsewhere.
				score += ((X * 0.25) + (vrs.Plrs[vrs.ActPlr].AvgCrdCst[majrace] - vrs.Plrs[vrs.ActPlr].TotEngGen[majrace]) * 3.0);
			}
		}
		return score;
	}



	/**
	 * Many blocks here apply their threshold outside the alliance test. When the AI opponent is an
	 * ally, the score stays 0, the threshold fails, and the result is -10 or -15 rather than 0.
	 */
	public static double ActionScorer_04(int player, int card, int slot, int target, int ID, double X) {
		double score = 0;
		int i = 0;
		int j = 0;
		boolean Aiopp_IsAlly = false;
		boolean Allied_target = false;
		if (vrs.Plrs[vrs.ActPlr].Team == vrs.Plrs[vrs.AiOpp].Team) {
			Aiopp_IsAlly = true;
		}
		int tplr = (int) (Math.floor(target / 100));
		if (tplr == vrs.ActPlr) {
			Allied_target = true;
		}
		if (ID == 2518) {
			if (!Aiopp_IsAlly) {
				Sims.SetMods(1,2,1,1.5,4,1);
				score = Sims.BoardScore(player,card, slot, target, ID, (int) X,true,true, true);
			}
			if (score < 7.5) {
				score = -10;
			}
		} 
		if (ID == 2514) {
			if (!Aiopp_IsAlly) {
				Sims.SetMods(1,2,1,1.5,4,1);
				score = Sims.BoardScore(player,card, slot, -1, ID, (int) X,true,true, true);
				// Each of the player's ships adds X * 1.25. With 3 ships and X = 2, that adds 7.5.
				score += vrs.Plrs[player].ShipCtr() * X * 1.25;			
			}
			// The required score scales with the opponent's fleet. Separately, fewer than 3
			// opponent ships needs at least 10.
			if (score < vrs.Plrs[vrs.AiOpp].ShipCtr() * 1.5) {
				score = -10;
			}
			if (vrs.Plrs[vrs.AiOpp].ShipCtr() < 3 && score < 10) {
				score = -10;
			}
		} 
		if (ID == 2495) {
			if (!Aiopp_IsAlly && !Allied_target) {
				Sims.SetMods(2,4,1,1.5,4,1);
				score = Sims.BoardScore(player,card, slot, target, ID, (int) X,true,true, true);		
			}
			if (score < 10) {
				score = -10;
			}
		} 
		if (ID == 2493) {
			if (!Aiopp_IsAlly) {
				Sims.SetMods(1,2,1,1.5,4,1);
				score = Sims.BoardScore(player,card, slot, -1, ID, (int) X,true,true, true);			
			}
			if (score < vrs.Plrs[vrs.AiOpp].ShipCtr() * 1.5) {
				score = -10;
			}
			if (vrs.Plrs[vrs.AiOpp].ShipCtr() < 3 && score < 10) {
				score = -10;
			}
		} 
		if (ID == 2492) {
			if (!Aiopp_IsAlly) {
				Sims.SetMods(1,4,1,1.25,6,1);
				score = Sims.BoardScore(player,card, slot, -1, ID, (int) X,true,true, true);
			}
			if (score < 15) {
				score = -10;
			}
		} 
		if (ID == 2488) {
			if (!Aiopp_IsAlly) {
				Sims.SetMods(1,4,1,1.25,6,1);
				score = Sims.BoardScore(player,card, slot, target, ID, (int) X,true,true, true);
			}
			if (score < 12.5) {
				score = -10;
			}
		} 
		if (ID == 2485 && !Aiopp_IsAlly && !Allied_target) {
			Sims.SetMods(2,4,1,3,6,1);
			score = Sims.BoardScore(player,card, slot, target, ID, (int) X,true,true, true);
			// A non-negative HasAbilID(17) result counts as having that ability and raises the
			// score by 20 percent. The ship is looked up from the slot part of target, with 5
			// subtracted.
			if (vrs.Plrs[vrs.AiOpp].DeckMaster[vrs.Plrs[vrs.AiOpp].Ships[target % 100 - 5]].HasAbilID(17) >= 0) {
				score *= 1.2;
			}
			// The threshold adds the whole X and its ones digit. For X = 12, the score needs 18 +
			// 0.7 = 18.7.
			if (score < X * 1.5 + (X % 10) * 0.35) {
				score = 0;
			}
		}
		if (ID == 2478 && !Aiopp_IsAlly) {
			Sims.SetMods(1,4,1,1,4,1);
			score = Sims.BoardScore(player,card, slot, target, ID, (int) X,true,true, true);
		} 
		if (ID == 2476 && !Aiopp_IsAlly) {
			Sims.SetMods(1,4,1,1,4,0.75);
			score = Sims.BoardScore(player,card, slot, target, ID, (int) X,true,true, true);
			if (target >= 0) {
				// The attack check below and the floor of 15 apply only when the target belongs to
				// the acting player. Other targets keep the raw board score.
				if (player == (int) (Math.floor(target / 100))) {
					int shp = target % 100;
					if (shp >= 5 && shp <= 11) {
						if (vrs.Plrs[player].Ships[shp - 5] >= 0) {
							int att = Msc.RndDecr(vrs.Plrs[player].DeckMaster[vrs.Plrs[player].Ships[shp - 5]].CurrAtt);
							// If the target ship's squared attack exceeds the score plus 15
							// percent, the score is quartered. An attack of 5 against a score of
							// 20 gives 25 against 23, which triggers the cut.
							if (att * att > score * 1.15){
								score *= 0.25;
							}
						}
					}
					if (score < 15){
						score = 0;
					}
				}
			}
		} 
		if (ID == 2474) {
			if (!Aiopp_IsAlly) {
				Sims.SetMods(1,4,1,1.25,6,1);
				score = Sims.BoardScore(player,card, slot, -1, ID, (int) X,true,true, true);
			}
			if (score < 15) {
				score = -10;
			}
		} 
		if (ID == 2471 && !Aiopp_IsAlly && Allied_target) {
			Sims.SetMods(1.5,4.5,1,1.75,6.5,1);
			score = Sims.BoardScore(player,card, slot, target, ID, (int) X,true,true, true);
		} 
		if (ID == 2469) {
			if (!Aiopp_IsAlly) {
				Sims.SetMods(1,4,1,1.25,6,1);
				score = Sims.BoardScore(player,card, slot, -1, ID, (int) X,true,true, true);
			}
			int crdID = vrs.Plrs[player].DeckMaster[card].CardID;
			int dctr = vrs.Plrs[player].DeckCtr();
			j = 0;
			for (i = 0; i < dctr; i++){
				if (vrs.Plrs[player].DeckMaster[vrs.Plrs[player].Deck[i]].CardID == crdID){
					j++;
				}
			}
			// When no copy of this card remains in the deck, the score triples before the floor of
			// 12 is applied.
			if (j == 0){
				score *= 3;
			}
			if (score < 12) {
				score = -10;
			}
		} 
		if (ID == 2465 && !Aiopp_IsAlly) {
			Sims.SetMods(2,4,2,1,2,1.5);
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X,true,true, true);
			if (score < 8) {
				score = -33;
			}
		} 
		if (ID == 2463 && !Aiopp_IsAlly && Allied_target) {
			Sims.SetMods(1.5,4,1,1.25,6,1);
			score = Sims.BoardScore(player,card, slot, target, ID, (int) X,true,true, true);
		} 
		if (ID == 2461) {
			if (!Aiopp_IsAlly && Allied_target) {
				Sims.SetMods(1.5,4.5,1,1.75,4,0.75);
				score = Sims.BoardScore(player,card, slot, target, ID, (int) X,true,true, true);
			}
			if (score < 5) {
				score = -15;
			}
		} 
		if (ID == 2456 && !Aiopp_IsAlly) {
			Sims.SetMods(2,2.5,1,3.5,4,1);
			score = Sims.BoardScore(player,card, slot, target, ID, (int) X,true,true, true);
		} 
		if (ID == 2449 && !Aiopp_IsAlly && Allied_target) {
			Sims.SetMods(2,4,2,2.5,5,2.5);
			score = Sims.BoardScore(player,card, slot, target, ID, (int) X,true,true, true);
			if (score < 10) {
				// This is the same random gate as in ActionScorer_02. Scores of about 0.17 or more
				// always survive, and lower ones become -33 with growing probability.
				if (Math.random() > score * 6)
					score = -33;
			}
		} 
		if (ID == 2448 && !Aiopp_IsAlly) {
			Sims.SetMods(2,4,2,2.5,5,1);
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X,true,true, true);
			// The bar is twice the ones digit of X. For X = 14 the score needs 8.
			if (score < (X % 10) * 2) {
				score = -33;
			}
		} 
		if (ID == 2440 && !Aiopp_IsAlly && Allied_target) {
			Sims.SetMods(1.5,4,1,1.25,5,1);
			score = Sims.BoardScore(player,card, slot, target, ID, (int) X,true,true, true);
		} 
		if (ID == 2434) {
			if (!Aiopp_IsAlly && Allied_target) {
				Sims.SetMods(1,4,1,1.25,6,1);
				score = Sims.BoardScore(player,card, slot, target, ID, (int) X,true,true, true);
			}
			// The tens digit weighs 2.5 and the ones digit 1, and the sum is truncated to int. For
			// X = 34 this gives 11, so scores under 22 are cut to a tenth.
			i = (int) (Math.floor(X * 0.1) * 2.5 + (X % 10));
			if (score < i * 2) {
				score *= 0.1;
			}
		} 
		if (ID == 2426 && !Aiopp_IsAlly && Allied_target) {
			Sims.SetMods(1,4,1,1,4,1);		
			score = Sims.BoardScore(player,card, slot, target, ID, (int) X,true,true, true);
		} 
		if (ID == 2423 && !Aiopp_IsAlly && Allied_target) {
			Sims.SetMods(1,4,1,1,4,1);
			score = Sims.BoardScore(player,card, slot, target, ID, (int) X,true,true, true);		
		} 
		if (ID == 2421 || ID == 2438) {
			if (!Aiopp_IsAlly) {
				Sims.SetMods(1,4,1,1.25,6,1);
				score = Sims.BoardScore(player,card, slot, -1, ID, (int) X,true,true, true);
			}
			if (ID == 2421){
				i = (int) (Math.floor(X * 0.1) * 2.5 + (X % 10));
			}else{
				// 2438 uses a fixed bar of 12, so its scores under 24 are cut to a tenth, whatever
				// X is.
				i = 12;
			}
			if (score < i * 2) {
				score *= 0.1;
			}
		} 
		if (ID == 2417 && !Aiopp_IsAlly && Allied_target) {
			Sims.SetMods(1,4,1,1.5,6,1);
			score = Sims.BoardScore(player,card, slot, target, ID, (int) X,true,true, true);		
		} 
		if (ID == 2416 && !Aiopp_IsAlly && !Allied_target) {
			Sims.SetMods(2,4,1,3,6,1);
			score = Sims.BoardScore(player,card, slot, target, ID, (int) X,true,true, true);
		} 
		if (ID == 2411 && !Aiopp_IsAlly) {
			Sims.SetMods(2,3,1,3,4.5,1.5);
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X,true,true, true);		
		} 
		if (ID == 2410 && !Aiopp_IsAlly && Allied_target) {
			Sims.SetMods(2,3,1,2,3,2);
			score = Sims.BoardScore(player,card, slot, target, ID, (int) X,true,true, true);		
		}
		if (ID == 2405 && !Aiopp_IsAlly && Allied_target) {
			Sims.SetMods(2,3,2,3,5,3);
			score = Sims.BoardScore(player,card, slot, target, ID, (int) X,true,true, true);		
			if (score < 5) {
				score = 0;
			}
		}
		// These three IDs share one set of weights and require a target on the acting player's
		// side. Scores under 7.5 become 0.
		if ((ID == 2404 || ID == 2429 || ID == 2491) && !Aiopp_IsAlly && Allied_target) {
			Sims.SetMods(2.5,3.5,2.5,3,6,1.5);
			score = Sims.BoardScore(player,card, slot, target, ID, (int) X,true,true, true);
			if (score < 7.5) {
				score = 0;
			}
		}
		return score;
	}

	/**
	 * This method follows the same pattern as the other scorers. Several blocks add flat bonuses
	 * tied to hand size and deck size, or to whether copies of the card remain in the deck.
	 */
	public static double ActionScorer_05(int player, int card, int slot, int target, int ID, double X) {
		double score = 0;
		int i = 0;
		int j = 0;
		boolean Aiopp_IsAlly = false;
		boolean Allied_target = false;
		if (vrs.Plrs[vrs.ActPlr].Team == vrs.Plrs[vrs.AiOpp].Team) {
			Aiopp_IsAlly = true;
		}
		int tplr = (int) (Math.floor(target / 100));
		if (tplr == vrs.ActPlr) {
			Allied_target = true;
		}
		if (ID == 2515 && !Aiopp_IsAlly) {
			Sims.SetMods(1,1.15,1,1,4,1);
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X,true,true, true);
			// The tens digit of X is the wanted count. If the hand holds fewer cards, the score
			// loses 10 and the count is capped at the hand size.
			int ctr = (int) Math.floor(X * 0.1);
			if (vrs.Plrs[player].HandCtr() < ctr){
				score -= 10;
				ctr = vrs.Plrs[player].HandCtr();
			}
			// The uncapped tens digit is still used as one factor here. For X = 32 with 2 cards in
			// hand, the bonus is 3 * 2 * 2 * 1.5 = 18, after the 10-point loss.
			score += (Math.floor(X * 0.1) * (X % 10) * ctr * 1.5);
		} 
		if (ID == 2508 && !Aiopp_IsAlly) {
			Sims.SetMods(1,1,1,1,2,1);
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X,true,true, true);
		} 
		if (ID == 2504 && !Aiopp_IsAlly) {
			Sims.SetMods(1,1.15,1,1,4,1);
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X,true,true, true);
			// Adds 10 only when the hand has room under 8 and the deck is not empty.
			if (vrs.Plrs[player].HandCtr() < 8 && vrs.Plrs[player].DeckCtr() > 0){
				score += 10;
			}
			if (score < 5) {
				score = 0;
			}
		} 
		if (ID == 2497 && !Aiopp_IsAlly) {
			Sims.SetMods(1,4,1,1,1,1);
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X,true,true, true);
			if (score < 15) {
				score = -33;
			}
		} 
		if (ID == 2494 && !Aiopp_IsAlly) {
			Sims.SetMods(1,4,1,1,1,1);
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X,true,true, true);
			if (score < 10) {
				score = -33;
			}
		} 
		if (ID == 2455 && !Aiopp_IsAlly) {
			Sims.SetMods(1,4,1,1,2,1);
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X,true,true, true);
			if (score > 0){
				int crdID = vrs.Plrs[player].DeckMaster[card].CardID;
				int dctr = vrs.Plrs[player].DeckCtr();
				j = 0;
				for (i = 0; i < dctr; i++){
					if (vrs.Plrs[player].DeckMaster[vrs.Plrs[player].Deck[i]].CardID == crdID){
						j++;
					}
				}
				if (j == 0){
					score *= 2;
				}
			}
			if (score < 10) {
				score = -33;
			}
		} 
		if (ID == 2451 && !Aiopp_IsAlly && Allied_target) {
			Sims.SetMods(1,4,1,2,2,1);
			score = Sims.BoardScore(player,card, slot, target, ID, (int) X,true,true, true);
			if (score < 10) {
				score = -33;
			}
		} 
		if (ID == 2444 && !Aiopp_IsAlly) {
			Sims.SetMods(1,4,1,1,4,1);
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X,true,true, true);
		} 
		if (ID == 2442 && !Aiopp_IsAlly) {
			Sims.SetMods(1,4,1,1,4,1);
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X,true,true, true);
			// The no-copies-left doubling is checked only for scores above 3. Only afterwards are
			// scores under 6 dropped to 0.
			if (score > 3){
				int crdID = vrs.Plrs[player].DeckMaster[card].CardID;
				int dctr = vrs.Plrs[player].DeckCtr();
				j = 0;
				for (i = 0; i < dctr; i++){
					if (vrs.Plrs[player].DeckMaster[vrs.Plrs[player].Deck[i]].CardID == crdID){
						j++;
					}
				}
				if (j == 0){
					score *= 2.5;
				}
			}
			if (score < 6) {
				score = 0;
			}
		} 
		if (ID == 2441 && !Aiopp_IsAlly) {
			Sims.SetMods(1,1,1,1,4,1);
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X,true,true, true);
			// The board score must reach 3.5 times X. For X = 4 that means 14.
			if (score < X * 3.5) {
				score = 0;
			}
		} 
		if (ID == 2437 && !Aiopp_IsAlly) {
			Sims.SetMods(1,1.15,1,1,4,1);
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X,true,true, true);
			// Each unit of the ones digit of X is worth 15. The major-race shortfall adds 3 per
			// missing energy point.
			score += ((X % 10) * 15);
			int majrace = vrs.Plrs[player].DeckMaster[card].MajRace - 1;
			if (vrs.Plrs[vrs.ActPlr].TotEngGen[majrace] < vrs.Plrs[vrs.ActPlr].AvgCrdCst[majrace]){
				score += ((vrs.Plrs[vrs.ActPlr].AvgCrdCst[majrace] - vrs.Plrs[vrs.ActPlr].TotEngGen[majrace]) * 3.0);
			}
		} 
		if ((ID == 2431 || ID == 2464) && !Aiopp_IsAlly) {
			Sims.SetMods(1,1.15,1,1,4,1);
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X,true,true, true);
			if (vrs.Plrs[player].HandCtr() < 8 && vrs.Plrs[player].DeckCtr() > 0){
				score += 10;
			}
			// The bar here is X itself, tested after the possible 10-point bonus.
			if (score < X) {
				score = 0;
			}
		} 
		if (ID == 2425 && !Aiopp_IsAlly && !Allied_target) {
			Sims.SetMods(1.5,1,1,1,4,1);
			score = Sims.BoardScore(player,card, slot, target, ID, (int) X,true,true, true);
		} 
		if (ID == 2424 && !Aiopp_IsAlly) {
			Sims.SetMods(1,1.15,1,1,4,1);
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X,true,true, true);
			if (score < 5) {
				score = 0;
			}
		} 
		if (ID == 2422 && !Aiopp_IsAlly) {
			Sims.SetMods(1,1,1,1,4,1);
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X,true,true, true);
			if (score < 3) {
				score = 0;
			}
		} 
		if (ID == 2419 && !Aiopp_IsAlly) {
			Sims.SetMods(1,4,1,1,4,1);
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X,true,true, true);
		} 
		if ((ID == 2414 || ID == 2454 || ID == 2489 || ID == 2509) && !Aiopp_IsAlly) {
			Sims.SetMods(1,1,1,1,4,1);		
			score = Sims.BoardScore(player,card, slot, -1, ID, (int) X,true,true, true);
			// These four IDs share one set of weights and a bar of 40 percent of X.
			if (score < X * 0.4) {
				score = 0;
			}
		}
		return score;
	}


	/**
	 * Handles only ID 2799. Any other ID reaching this method returns 0.
	 */
	public static double ActionScorer_06(int player, int card, int slot, int target, int ID, double X) {
        double score = 0;
        boolean Aiopp_IsAlly = false;
        boolean Allied_target = false;
        if (vrs.Plrs[vrs.ActPlr].Team == vrs.Plrs[vrs.AiOpp].Team) {Aiopp_IsAlly = true;}
        int tplr = (int) (Math.floor(target / 100)); if (tplr == vrs.ActPlr){Allied_target = true;}

        if (ID == 2799) {
            // gain of this global aura over the currently active one
            double crrGA = Score.StaticGlobalAuraScore(player,vrs.Plrs[player].DeckMaster[card].AbilStr);
            // If global aura slot 0 is not active, the comparison is made against 0. The card's
            // full aura score then counts as the gain.
            double playGA = 0;
            if (vrs.Plrs[player].GlobActive[0]) {playGA = Score.StaticGlobalAuraScore(player,vrs.Plrs[player].GlobAuras[0].AbilStr);}
            // The score is the gain over the aura in slot 0. A card aura worth 12 against an
            // active one worth 9 scores 3, and a weaker card aura gives a negative score.
            score = crrGA - playGA;
            // In GameMode 1 the difference is doubled, which magnifies both gains and losses.
            if (Cini.GameMode == 1){score *= 2;}
        }

        return score;
    }
	
	
	
	
}
