/*
 * Runs a trader with two parts: three timed offers kept in one encoded player string, and fixed
 * exchanges that turn surplus cards or tokens into merc tokens, boost tokens or new cards.
 * CheckOfferStatus ages the stored offers and, after enough wins, writes a fresh one built by
 * GenerateOffer. OfferTradeScreen parses that string into the static Offer arrays, ProcOfferTrades
 * reads those arrays, and a purchase rewrites the string through RemoveOffer. Each *TradeScreen
 * method fills TradeOptions, which its matching Proc*Trades method checks before acting, so the
 * screen method has to run first. Rewards reach the popup through RewardType and RewardData.
 */
package net.torlenix.hd3.fnc;

import java.util.Arrays;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Bsts;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Stats;
import net.torlenix.hd3.rdr.Dia;
import net.torlenix.hd3.rdr.Gvr;
import net.torlenix.hd3.rdr.Pop;
import net.torlenix.hd3.rdr.Tdr;
import net.torlenix.hd3.rdr.Util;
import net.torlenix.hd3.vrs;

public class TdrFnc {
	
	/**
	 * Six flags shared by the three screen/proc pairs; each screen method clears all six before
	 * refilling them, so an index means whatever the screen that ran last assigned to it.
	 */
	public static boolean[] TradeOptions = new boolean[6]; //if there's no cards available for that option
	/**
	 * Set to 0 for a card, 1 for a boost or 2 for a merc before each Pop.RndPop call; RewardData
	 * then holds the card ID RndEncr-encoded, or the raw boost or merc data string.
	 */
	public static int RewardType = -1;
	public static String RewardData = "";
	/**
	 * Per-slot values for the three offers, filled by OfferTradeScreen: type, timer and both costs
	 * are stored RndEncr-encoded, OfferData holds the slot's raw payload, and empty slots have
	 * type 0 and empty strings.
	 */
	public static String[] Offers = new String[] {"","",""}; 
	public static String[] OfferData = new String[] {"","",""};
	public static String[] OfferBcost = new String[] {"","",""};
	public static String[] OfferMcost = new String[] {"","",""};
	public static String[] OfferTimers = new String[] {"","",""};
	/**
	 * Number of non-empty slots found by the last OfferTradeScreen call.
	 */
	public static int OfferCtr = 0;
	
	/**
	 * Slot lengths follow from the layout below: a card slot takes 7 chars (timer 1 + costs 4 + ID
	 * 2), a boost slot 42 (1 + 4 + 37) and a merc slot 11 (1 + 4 + 6). Slots are stored in slot
	 * order and empty slots take no chars, so the read offset only advances past slots whose type
	 * is non-zero.
	 */
	public static void CheckOfferStatus(){
		//offer fields:
		//WinCtr (3)
		//OfferType (1)
		//[[3 x Offer slots]] (3)
		//    [slot1] [duration[1]][data*]
		//    [slot2] [duration[1]][data*]
		//    [slot3] [duration[1]][data*]
		//
		// *Data fields: [Bcost[2]][Mcost[2]] followed by
		// Card = cardID[2]
		// Boost = boostdata[37]
		// Merc = mercdata[6]

		String dat = Plr.TraderDataString();
		int dLen = dat.length();
		int winCtrOld = -1;
		// Win total at the time the last offer was made; -1 when there is no record, so the first
		// call creates an offer once the total reaches 2.
		if (dLen >= 7){winCtrOld = Msc.FixDecr(dat.substring(0,3));}
		int winCtrNew = 0;
		int newofferType = 0;
		int[] offers = new int[3];
		int[] offerTimers = new int[3];
		String[] offerDats = new String[] {"","",""};
		int off = 0;
		boolean validData = true;
		
		if (dLen >= 7){
			newofferType = Msc.FixDecr(dat.substring(3,4));
			
			for (int i = 0; i < 3; i++){
				offers[i] = Msc.FixDecr(dat.substring(4 + i, 5 + i));
			}
			
			off = 7;
			for (int i = 0; i < 3; i++){
				// Parsing stops at the first bad slot and the check below then resets every slot.
				if ((offers[i] < 0) || (offers[i] > 3)){ //try and throw out invalid data
					validData = false;
					break;
				}
				if (offers[i] == 1){ //card type offer
					if (dLen - off < 7){ //if data is long enough for the following fields
						validData = false;
						break;
					}
					offerTimers[i] = Msc.FixDecr(dat.substring(off,off+1));
					offerDats[i] = dat.substring(off+1, off +7);
					off += 7;
				}
				if (offers[i] == 2){ //boost offer
					if (dLen - off < 42){
						validData = false;
						break;
					}
					offerTimers[i] = Msc.FixDecr(dat.substring(off,off+1));
					offerDats[i] = dat.substring(off+1, off +42);
					off += 42;
				}
				if (offers[i] == 3){ //mercenary offer
					if (dLen - off < 11){
						validData = false;
						break;
					}
					offerTimers[i] = Msc.FixDecr(dat.substring(off,off+1));
					offerDats[i] = dat.substring(off+1, off +11);
					off += 11;
				}
			}
		}
		else{ validData = false;}
		
		// All parsed types and timers are dropped so every slot restarts empty; the stored counter
		// and next-slot index read above are kept.
		if (!validData){//data is invalid or too short
			offers = new int[3];
			offerTimers = new int[3];
		}
		// Each call ages every slot by one step; empty slots drop to -1 and are clamped back to 0
		// below.
		for (int i = 0; i < 3; i++){
			offerTimers[i] -= 1;
		}
		
		// Current win total, the sum of four decoded stat counters, compared against the stored
		// counter.
		winCtrNew = Msc.RndDecr(Stats.StatVals[68]) + Msc.RndDecr(Stats.StatVals[66]) + Msc.RndDecr(Stats.StatVals[64]) + Msc.RndDecr(Stats.StatVals[70]);
		
		// Example: stored 5, total now 8, gives 3 wins, so an offer is made. At most one offer is
		// made per call, and the counter jumps to the current total, so wins beyond 3 are not
		// carried over.
		if (winCtrNew - winCtrOld >= 3){	// 3 wins since last generated offer
			// The slot index fixes the type (slot 0 card, 1 boost, 2 merc), and the new offer
			// replaces whatever that slot held.
			offers[newofferType] = newofferType + 1;
			// Set after the decrement, so the offer starts at 9; it is cleared on the ninth later
			// call, when its timer reaches 0.
			offerTimers[newofferType] = 9;
			offerDats[newofferType] = GenerateOffer(newofferType + 1);
			Util.Trace("new offer created for slot " + newofferType + " ", "data = " + offerDats[newofferType]);
			
			winCtrOld = winCtrNew;
			
			newofferType += 1;
			if (newofferType == 3){newofferType = 0;}
		}
		
		// Expired slots become empty, so the write loops emit no data for them.
		for (int i = 0 ; i < 3; i++){
			if (offerTimers[i] <= 0){
				offerTimers[i] = 0;
				offers[i] = 0;
			}
		}
		
		// Rewritten in the same layout that was parsed: counter (3), next slot (1), three types,
		// then the data of each live slot.
		String newDat = Msc.FixEncrLen(winCtrOld,3) + Msc.FixEncr(newofferType);
		
		for (int i = 0 ; i < 3; i++){
			newDat = newDat + Msc.FixEncr(offers[i]);
		}
		for (int i = 0 ; i < 3; i++){
			if ((offers[i] > 0) && (offerTimers[i] > 0)){
				newDat = newDat + Msc.FixEncr(offerTimers[i]) + offerDats[i];
			}
		}
		
		Plr.SaveOffersData(newDat);
	}
	
	/**
	 * Returns Bcost (2) + Mcost (2) + payload, where the payload is a card ID, boost data or merc
	 * data depending on oType (1, 2 or 3).
	 */
	public static String GenerateOffer(int oType){
		String dat = "";
		int baseCost = 0;
		String offerData = "";
		
		if (oType == 1){ //card offer
			int rar = 0;
			// Rarity odds: 60% rarity 1, then half of the remaining 40% rarity 2, otherwise rarity
			// 0, which gives 60/20/20.
			if (Math.random() < 0.6){rar = 1;}
			else if (Math.random() < 0.5){rar = 2;}
			
			int cID = 0;
			int Cctr = 0;
			// Two passes pick uniformly among matching cards: the first counts them, a random rank
			// is drawn, and the second walks to the card at that rank. If no card matches, cID
			// stays 0.
			for (int i = 0; i < 3600; i++){
				if ((vrs.CardData[i].CardID > 0) && (vrs.CardData[i].Rarity == rar)){Cctr++;}
			}
			int Crnd = (int) Math.floor (Math.random() * Cctr);
			
			Cctr = 0;
			for (int i = 0; i < 3600; i++){
				if ((vrs.CardData[i].CardID > 0) && (vrs.CardData[i].Rarity == rar)){
					if (Crnd == Cctr){cID = i; break;}
					Cctr++;
				}
			}
			
			offerData = Msc.FixEncrLen(cID,2);
			
			if (rar == 0){baseCost = 350;}
			if (rar == 1){baseCost = 545;}
			if (rar == 2){baseCost = 875;}
		}
		
		if (oType == 2){ //boost offer
			int tmpseed = 0;
			int tmprole = 0;
			int tmpscore = 0;
			int seed = 0;
			int role = 0;
			int score = 0;
			// Five random seeds are tried and the highest score is kept; the strict comparison
			// keeps the earliest candidate on ties.
			for (int b = 0; b < 5; b ++){
				tmpseed = (int) Math.floor(Math.random() * 1.677E07) + 2000;
				tmprole = CustomGen.BSTgen(4, tmpseed);
				tmpscore = BstFnc.BoostScore_V2(CustomGen.ccgCard.AbilStr);
				if (tmpscore > score){
					seed = tmpseed;
					role = tmprole;
					score = tmpscore;
				}
			}
			
			// Generating again with the kept seed leaves ccgCard holding the best candidate.
			CustomGen.BSTgen(4, seed);
			Bsts tmpBst = new Bsts();
			tmpBst.CrdObj.CopyFromCard(CustomGen.ccgCard);
			tmpBst.UsesLeft = Msc.RndEncr(3 + (int) Math.floor(Math.random() * 3)); //3 to 5 random uses
			tmpBst.seed = (int) Math.floor(Math.random() * 262144);
			tmpBst.Score = Msc.RndEncr(score);
			tmpBst.Modifs = Msc.RndEncr(0);
			tmpBst.role = role;
			tmpBst.BoostToData();
			
			offerData = tmpBst.DatStr;
			
			// Example: score 100 gives (1 + 5) * 30 = 180; score 10 gives 30, which the floor
			// below raises to 40.
			baseCost = (1 + (int) Math.floor(score * 0.05)) * 30;
			if (baseCost < 40){baseCost = 40;}//floor
		}
		
		if (oType == 3){ //mercenary card offer
			int rar = 0;
			// Merc rarity odds: 10% rarity 2, about 30% rarity 1, otherwise rarity 0.
			if (Math.random() < 0.1){rar = 2;}
			else if (Math.random() < 0.333){rar = 1;}
			
			//find card
			int cID = 0;
			int Cctr = 0;
			for (int i = 0; i < 3600; i++){
				// Same count-then-walk pick as the card offer, restricted to cards with CrdType 1.
				if ((vrs.CardData[i].CardID > 0) && (vrs.CardData[i].CrdType == 1) && (vrs.CardData[i].Rarity == rar)){Cctr++;}
			}
			int Crnd = (int) Math.floor (Math.random() * Cctr);
			
			Cctr = 0;
			for (int i = 0; i < 3600; i++){
				if ((vrs.CardData[i].CardID > 0) && (vrs.CardData[i].CrdType == 1) && (vrs.CardData[i].Rarity == rar)){
					if (Crnd == Cctr){cID = i; break;}
					Cctr++;
				}
			}
			
			String mrcDat = MrcCrd.MercGen(cID, -1, -1, -1);
			// The three 2-char fields from MercGen are RndDecr-decoded and stored FixEncr-encoded;
			// ProcOfferTrades converts them back before AddMercCard.
			offerData = Msc.FixEncrLen(Msc.RndDecr(mrcDat.substring(0,2)),2) + 
						Msc.FixEncrLen(Msc.RndDecr(mrcDat.substring(2,4)),2) +
						Msc.FixEncrLen(Msc.RndDecr(mrcDat.substring(4,6)),2);
			
			if (rar == 0){baseCost = 250;}
			if (rar == 1){baseCost = 360;}
			if (rar == 2){baseCost = 500;}
		}
		
		// Happens for every offer type: at level 20 or above the GoverOffer flag is set.
		if (Plr.Level() >= 20){Gvr.GoverOffer = true;}
		
		//trade offers cost 75% of the base cost
		baseCost = (int) Math.round(baseCost * 0.75);
		
		// Mcost is 25–75% of a third of the base, and boost tokens cover the rest at three per
		// merc token, so Bcost + 3 * Mcost equals the base. Example, card rarity 1: 545 * 0.75 =
		// 408.75, rounded to 409; a factor of 0.5 gives Mcost floor(68.17) = 68 and Bcost 409 -
		// 204 = 205.
		int Mcost = (int) Math.floor(baseCost / 3.0 * (0.25 + (Math.random() * 0.5)) );
		int Bcost = baseCost - (Mcost * 3);
		
		dat = Msc.FixEncrLen(Bcost, 2) + Msc.FixEncrLen(Mcost, 2) + offerData;
		
		return dat;
	}
	
	/**
	 * Empties slot ID and rewrites the string with the same parser and layout as CheckOfferStatus,
	 * keeping the counter, the next-slot index and the other timers unchanged, with no aging.
	 */
	public static void RemoveOffer(int ID){
		Util.Trace("removing offer ID " + ID + " ", "started");
		String dat = Plr.TraderDataString();
		int dLen = dat.length();
		int winCtrOld = -1;
		int newofferType = 0;
		
		if (dLen >= 7){
			winCtrOld = Msc.FixDecr(dat.substring(0,3));
			newofferType = Msc.FixDecr(dat.substring(3,4));
		}
		int[] offers = new int[3];
		int[] offerTimers = new int[3];
		String[] offerDats = new String[] {"","",""};
		int off = 0;
		boolean validData = true;
		
		if (dLen >= 7){
			for (int i = 0; i < 3; i++){
				offers[i] = Msc.FixDecr(dat.substring(4 + i, 5 + i));
			}
			
			off = 7;
			for (int i = 0; i < 3; i++){
				if ((offers[i] < 0) || (offers[i] > 3)){ //try and throw out invalid data
					validData = false;
					break;
				}
				if (offers[i] == 1){ //card type offer
					if (dLen - off < 7){ //if data is long enough for the following fields
						validData = false;
						break;
					}
					offerTimers[i] = Msc.FixDecr(dat.substring(off,off+1));
					offerDats[i] = dat.substring(off+1, off +7);
					off += 7;
				}
				if (offers[i] == 2){ //boost offer
					if (dLen - off < 42){
						validData = false;
						break;
					}
					offerTimers[i] = Msc.FixDecr(dat.substring(off,off+1));
					offerDats[i] = dat.substring(off+1, off +42);
					off += 42;
				}
				if (offers[i] == 3){ //mercenary offer
					if (dLen - off < 11){
						validData = false;
						break;
					}
					offerTimers[i] = Msc.FixDecr(dat.substring(off,off+1));
					offerDats[i] = dat.substring(off+1, off +11);
					off += 11;
				}
			}
		}
		else{validData = false;}
		
		if (!validData){//data is invalid or too short
			Util.Trace("offer data ", "invalid, resetting");
			offers = new int[3];
			offerTimers = new int[3];
		}
		else{Util.Trace("offer data ", Arrays.toString(offers) +
								" --> " + Arrays.toString(offerTimers) +
								" -- " + Arrays.toString(offerDats));
		}
		
		// ID has to be 0–2; setting the type to 0 makes the write loop drop this slot's data.
		offers[ID] = 0;
		
		String newDat = Msc.FixEncrLen(winCtrOld,3) + Msc.FixEncr(newofferType);
		
		for (int i = 0 ; i < 3; i++){
			newDat = newDat + Msc.FixEncr(offers[i]);
		}
		for (int i = 0 ; i < 3; i++){
			// Only the type is checked here, since this method changes no timers.
			if (offers[i] > 0){
				newDat = newDat + Msc.FixEncr(offerTimers[i]) + offerDats[i];
			}
		}
		
		Plr.SaveOffersData(newDat);
	}
	
	/**
	 * trade 0–2 buys that slot, while 3–5 only previews slot trade - 3. Both read the static
	 * arrays, so OfferTradeScreen has to have parsed the current string first.
	 */
	public static void ProcOfferTrades(int trade){
		if (trade >= 3){
			int oType = Msc.RndDecr(Offers[trade - 3]);
			
			if (oType == 1){ //cards
				RewardType = 0;
				// The card ID is stored FixEncr-encoded, but RewardData expects it
				// RndEncr-encoded.
				RewardData = Msc.RndEncr(Msc.FixDecr(OfferData[trade - 3]));
				Pop.SrcType = Pop.SrcTraderPreview;
				Pop.RndPop(true);
			}
			if (oType == 2){ //boosts
				Tdr.TdrBoost.DatStr = OfferData[trade - 3];
				Tdr.TdrBoost.DataToBoost();
				RewardType = 1;
				RewardData = OfferData[trade - 3];
				Pop.SrcType = Pop.SrcTraderPreview;
				Pop.RndPop(true);
			}

			if (oType == 3){ //mercs
				RewardType = 2;
				RewardData = OfferData[trade - 3];
				Pop.SrcType = Pop.SrcTraderPreview;
				Pop.RndPop(true);
			}
		}
		else{
			int Mt = Plr.MercTokens();
			int Bt = Plr.BoostTokens();
			// Both balances have to cover their costs before any room check; a failed room check
			// leaves the tokens and the offer as they were.
			if ((Mt >= Msc.RndDecr(OfferMcost[trade])) && (Bt >= Msc.RndDecr(OfferBcost[trade]))){
				int oType = Msc.RndDecr(Offers[trade]);
				
				if (oType == 1){ //cards
					int crdID = Msc.FixDecr(OfferData[trade]);
					int decks = Plr.CardCopyCount( crdID );
					
					// More than 7 copies of the card blocks the purchase.
					if ( decks > 7){Dia.PreRndDia(Dia.TraderNoRoom);}
					else{
						Plr.SingleCardModify(crdID, true);
						
						Plr.ModBoostTokens(-Msc.RndDecr(OfferBcost[trade]));
						Plr.ModMercTokens(-Msc.RndDecr(OfferMcost[trade]));
						
						Stats.AdjustStat(63,1);
						
						RewardType = 0;
						RewardData = Msc.RndEncr(crdID);
						Pop.SrcType = Pop.SrcTraderReward;
						Pop.RndPop(true);
						
						RemoveOffer(trade);
						Tdr.SubScreenRnd();
					}
				
				}
				
				if (oType == 2){ //boosts
					int Bctr = 0;
					for (int i = 0; i < 21; i++){
						if (Plr.Boosts[i].Active){Bctr += 1;}
					}
					
					if (Bctr >= 21){Dia.PreRndDia(Dia.TraderNoRoom);}
					else{
						// Bctr below 21 means the loop always finds an inactive slot, so the
						// default of 20 is never used.
						int bSlot = 20;
						for (int i = 0; i < 21; i++){
							if (!Plr.Boosts[i].Active){
								bSlot = i;
								break;
							}
						}
						
						Plr.Boosts[bSlot].Clear();
						Plr.Boosts[bSlot].Active = true;
						Plr.Boosts[bSlot].DatStr = OfferData[trade];
						Plr.Boosts[bSlot].DataToBoost();
						Plr.FullBoostDataString(false);
						
						Plr.ModBoostTokens(-Msc.RndDecr(OfferBcost[trade]));
						Plr.ModMercTokens(-Msc.RndDecr(OfferMcost[trade]));
						
						Stats.AdjustStat(61,1);
						
						Tdr.TdrBoost.DatStr = OfferData[trade];
						Tdr.TdrBoost.DataToBoost();
						RewardType = 1;
						RewardData = OfferData[trade];
						Pop.SrcType = Pop.SrcTraderReward;
						Pop.RndPop(true);
						
						// The offer leaves the stored string only after the item is granted and
						// the tokens are taken.
						RemoveOffer(trade);
						Tdr.SubScreenRnd();
					}
				
				}

				if (oType == 3){ //mercs
					Plr.GenMercCards();
					// Each merc card takes 6 chars in MercCards_PUB, which GenMercCards refreshes
					// first; 35 cards is the cap.
					int MrcCtr = (int) Math.floor(Plr.MercCards_PUB.length()/6); //current merc count
					
					if (MrcCtr == 35){Dia.PreRndDia(Dia.TraderNoRoom);}
					else{
						// Turns the FixEncr fields back into the RndEncr form that AddMercCard
						// receives.
						String mrcStr = Msc.RndEncrLen(Msc.FixDecr(OfferData[trade].substring(0,2)),2) +
										Msc.RndEncrLen(Msc.FixDecr(OfferData[trade].substring(2,4)),2) +
										Msc.RndEncrLen(Msc.FixDecr(OfferData[trade].substring(4,6)),2);
						Plr.AddMercCard(mrcStr);
						
						Plr.ModBoostTokens(-Msc.RndDecr(OfferBcost[trade]));
						Plr.ModMercTokens(-Msc.RndDecr(OfferMcost[trade]));
						
						Stats.AdjustStat(62,1);
						
						RewardType = 2;
						RewardData = OfferData[trade];
						Pop.SrcType = Pop.SrcTraderReward;
						Pop.RndPop(true);
						
						RemoveOffer(trade);
						Tdr.SubScreenRnd();
					}
				
				}
				
				
			}
			else{Dia.PreRndDia(Dia.TraderCantAfford);}
		}
	}
	
	/**
	 * Clears the static offer arrays, then fills them from the stored string, splitting each
	 * payload into timer, Bcost, Mcost and raw data. The win counter and next-slot chars are
	 * skipped.
	 */
	public static void OfferTradeScreen(){
		String dat = Plr.TraderDataString();
		int dLen = dat.length();
		int off = 0;
		boolean validData = true;
		for (int i = 0; i < 3; i++){
			Offers[i] = Msc.RndEncr(0);
			OfferTimers[i] = Msc.RndEncr(0);
			OfferData[i] = "";
			OfferBcost[i] = "";
			OfferMcost[i] = "";
		}
		
		if (dLen >= 7){			
			for (int i = 0; i < 3; i++){
				Offers[i] = Msc.RndEncr(Msc.FixDecr(dat.substring(4 + i, 5 + i)));
			}
			
			off = 7;
			for (int i = 0; i < 3; i++){
				if ((Msc.RndDecr(Offers[i]) < 0) || (Msc.RndDecr(Offers[i]) > 3)){ //try and throw out invalid data
					validData = false;
					break;
				}
				if (Msc.RndDecr(Offers[i]) == 1){ //card type offer
					if (dLen - off < 7){ //if data is long enough for the following fields
						validData = false;
						break;
					}
					OfferTimers[i] = Msc.RndEncr(Msc.FixDecr(dat.substring(off,off+1)));
					OfferBcost[i] = Msc.RndEncr(Msc.FixDecr(dat.substring(off+1,off+3)));
					OfferMcost[i] = Msc.RndEncr(Msc.FixDecr(dat.substring(off+3,off+5)));
					// A card offer keeps its 2-char FixEncr card ID undecoded here.
					OfferData[i] = dat.substring(off+5, off +7);
					off += 7;
				}
				if (Msc.RndDecr(Offers[i]) == 2){ //boost offer
					if (dLen - off < 42){
						validData = false;
						break;
					}
					OfferTimers[i] = Msc.RndEncr(Msc.FixDecr(dat.substring(off,off+1)));
					OfferBcost[i] = Msc.RndEncr(Msc.FixDecr(dat.substring(off+1,off+3)));
					OfferMcost[i] = Msc.RndEncr(Msc.FixDecr(dat.substring(off+3,off+5)));
					OfferData[i] = dat.substring(off+5, off +42);
					off += 42;
				}
				if (Msc.RndDecr(Offers[i]) == 3){ //mercenary offer
					if (dLen - off < 11){
						validData = false;
						break;
					}
					OfferTimers[i] = Msc.RndEncr(Msc.FixDecr(dat.substring(off,off+1)));
					OfferBcost[i] = Msc.RndEncr(Msc.FixDecr(dat.substring(off+1,off+3)));
					OfferMcost[i] = Msc.RndEncr(Msc.FixDecr(dat.substring(off+3,off+5)));
					OfferData[i] = dat.substring(off+5, off +11);
					off += 11;
				}
			}
		}
		
		// On bad data all three slots are emptied, so nothing from a partial parse can be bought.
		if (!validData){//data is invalid or too short
			Util.Trace("ERROR ", "offer data invalid - data = " + dat);
			for (int i = 0; i < 3; i++){
				Offers[i] = Msc.RndEncr(0);
				OfferTimers[i] = Msc.RndEncr(0);
				OfferData[i] = "";
				OfferBcost[i] = "";
				OfferMcost[i] = "";
			}
		}
		
		OfferCtr = 0;
		for (int i = 0; i < 3; i++){
			if (Msc.RndDecr(Offers[i]) > 0){OfferCtr += 1;}
		}
	}
	
	/**
	 * Options 0, 3, 1 and 4 give up a card of rarity 0, 1, 2 and 3; option 2 swaps tokens; option
	 * 5 does nothing.
	 */
	public static void ProcMercTrades(int trade){ //trading cards or booster tokens for mercenary tokens
		if (TradeOptions[trade]){
			if ((trade == 2) || (trade == 5)){
				if (trade == 2){ //60 booster tokens for 10 merc tokens
					int Mt = Plr.MercTokens();
					int Bt = Plr.BoostTokens();
				
					if (Bt >= 60){
						
						// The merc balance has to be below 250000 before the 10 are added.
						if (Mt < 250000){
							Plr.ModBoostTokens(-60);
							Plr.ModMercTokens(10);
							Stats.AdjustStat(60,10);
							
							Tdr.SubScreenRnd();
							Dia.PreRndDia(Dia.TraderTokensGained);
						}
						else {Dia.PreRndDia(Dia.TraderTokenCap);}//tokens capped
					}
					else {Dia.PreRndDia(Dia.TraderCantAfford);}//not enough tokens
				}
			}
			else{
				int rar = 0;
				if (trade == 1){rar = 2;}
				if (trade == 3){rar = 1;}
				if (trade == 4){rar = 3;}
				
				int crdCtr = 0;
				for (int i = 0; i < 3600; i++){
					// Only cards with at least 5 copies can be given up.
					if ((vrs.CardData[i].CardID > 0) && (vrs.CardData[i].Rarity == rar) && (vrs.BaseStock[i] > 4)){crdCtr++;}
				}
				
				if (crdCtr > 0){ //there is at least 1 card to trade
					int rnd = (int) Math.floor(Math.random() * crdCtr);
					crdCtr = 0;
					int crdID = 0;
					for (int i = 0; i < 3600; i++){
						if ((vrs.CardData[i].CardID > 0) && (vrs.CardData[i].Rarity == rar) && (vrs.BaseStock[i] > 4)){
							if (rnd == crdCtr){crdID = i;break;}
							crdCtr++;
						}
					}
					
					Plr.SingleCardModify(crdID, false);
					// Example: trade 1 gives up a rarity 2 card for 125 merc tokens; stat 60 grows
					// by the tokens gained.
					int[] tks = new int[] {50,80,125,250};
					Plr.ModMercTokens(tks[rar]);
					Stats.AdjustStat(60,tks[rar]);
					
					Tdr.SubScreenRnd();
					Dia.PreRndDia(Dia.TraderTokensGained);
				}
				else{Dia.PreRndDia(Dia.TraderCantAfford);}
			}
		}
		else{//trade not possible
			Dia.PreRndDia(Dia.TraderCantAfford);
		}
	}
	
	/**
	 * Calls GenBaseStock before scanning vrs.BaseStock, then enables each card option whose rarity
	 * has any card with at least 5 copies, using the same index layout as ProcMercTrades.
	 */
	public static void MercTradeScreen(){
		//enable/disable trade options based on player deck contents
		
		boolean[] rCtrs = new boolean[4];
		
		for (int i = 0; i < 6; i++){
			TradeOptions[i] = false;
		}
		
		Plr.GenBaseStock(-1, false, true);
		for (int i = 0; i < 3600; i++){
			if ((vrs.CardData[i].CardID > 0) && (vrs.BaseStock[i] > 4)){
				// rCtrs has 4 entries, so card rarities have to lie in 0–3.
				rCtrs[vrs.CardData[i].Rarity] = true;
			}
		}
		
		TradeOptions[0] = rCtrs[0];
		TradeOptions[3] = rCtrs[1];
		TradeOptions[1] = rCtrs[2];
		TradeOptions[4] = rCtrs[3];
		
		//always enable merc<->boost trades
		TradeOptions[2] = true;
		// With option 5 off, ProcMercTrades answers it with the can't-afford dialog.
		TradeOptions[5] = false;
		
	}
	
	/**
	 * Mirrors ProcMercTrades: option 2 swaps 10 merc tokens for 30 boost tokens, blocked once the
	 * boost balance reaches 250000, and the card options pay boost tokens. Stat 59 counts the
	 * tokens gained.
	 */
	public static void ProcBoostTrades(int trade){ //trading cards or mercenary tokens for booster tokens
		if (TradeOptions[trade]){
			if ((trade == 2) || (trade == 5)){
				if (trade == 2){ //1 mercenary token for 3 booster tokens
					int Mt = Plr.MercTokens();
					int Bt = Plr.BoostTokens();
				
					if (Mt >= 10){
						if (Bt < 250000){
							Plr.ModBoostTokens(30);
							Plr.ModMercTokens(-10);
							Stats.AdjustStat(59,30);
							
							Tdr.SubScreenRnd();
							Dia.PreRndDia(Dia.TraderTokensGained);
						}
						else {Dia.PreRndDia(Dia.TraderTokenCap);}//tokens capped
					}
					else {Dia.PreRndDia(Dia.TraderCantAfford);}//not enough tokens
				}
			}
			else{//trade for card
				int rar = 0;
				if (trade == 1){rar = 2;}
				if (trade == 3){rar = 1;}
				if (trade == 4){rar = 3;}
				
				int crdCtr = 0;
				for (int i = 0; i < 3600; i++){
					if ((vrs.CardData[i].CardID > 0) && (vrs.CardData[i].Rarity == rar) && (vrs.BaseStock[i] > 4)){crdCtr++;}
				}
				
				if (crdCtr > 0){ //there is at least 1 card to trade
					
					int rnd = (int) Math.floor(Math.random() * crdCtr);
					crdCtr = 0;
					int crdID = 0;
					for (int i = 0; i < 3600; i++){
						if ((vrs.CardData[i].CardID > 0) && (vrs.CardData[i].Rarity == rar) && (vrs.BaseStock[i] > 4)){
							if (rnd == crdCtr){crdID = i;break;}
							crdCtr++;
						}
					}
					
					Plr.SingleCardModify(crdID, false);
					// Example: trade 3 maps to rarity 1 and pays 250 boost tokens.
					int[] tks = new int[] {150,250,400,750};
					Plr.ModBoostTokens(tks[rar]);
					Stats.AdjustStat(59,tks[rar]);
					
					Tdr.SubScreenRnd();
					Dia.PreRndDia(Dia.TraderTokensGained);
				}
				else{Dia.PreRndDia(Dia.TraderCantAfford);}
			}
		}
		else{//trade not possible
			Dia.PreRndDia(Dia.TraderCantAfford);
		}
	}
	
	/**
	 * The same scan as MercTradeScreen, so both screens share one option layout.
	 */
	public static void BoostTradeScreen(){
		//enable/disable trade options based on player deck contents
		
		boolean[] rCtrs = new boolean[4];
		
		for (int i = 0; i < 6; i++){
			TradeOptions[i] = false;
		}
		
		Plr.GenBaseStock(-1, false, true);
		for (int i = 0; i < 3600; i++){
			if ((vrs.CardData[i].CardID > 0) && (vrs.BaseStock[i] > 4)){
				rCtrs[vrs.CardData[i].Rarity] = true;
			}
		}
		
		TradeOptions[0] = rCtrs[0];
		TradeOptions[3] = rCtrs[1];
		TradeOptions[1] = rCtrs[2];
		TradeOptions[4] = rCtrs[3];
		
		//always enable merc<->boost trades
		TradeOptions[2] = true;
		TradeOptions[5] = false;
		
	}

	/**
	 * Trades 0–2 pay boost tokens and trades 3–5 pay merc tokens, with rarity trade % 3. The card
	 * granted is a random one with fewer than 4 copies. Any failure ends in the single
	 * can't-afford dialog.
	 */
	public static void ProcCardTrades(int trade){ //selling boosters/mercs to get cards
		boolean succes = true;
		if (TradeOptions[trade]){ //tradeoptions based on whether there is any cards of that rarity with fewer than 4 in stock
			// Example: trade 4 is rarity 1 for 155 merc tokens, while trade 1 is the same rarity
			// for 625 boost tokens.
			int[] costs = new int[] {400,625,1000,100,155,250};
			int cost = costs[trade];
			int tokens = 0;
			if (trade < 3){tokens = Plr.BoostTokens();}
			else {tokens = Plr.MercTokens();}
			
			if (tokens >= cost){
				
				int crdCtr = 0;
				for (int i = 0; i < 3600; i++){
					if ((vrs.CardData[i].CardID > 0) && (vrs.CardData[i].Rarity == (trade % 3)) && (vrs.BaseStock[i] < 4)){crdCtr++;}
				}
				
				if (crdCtr > 0){
					
					int rnd = (int) Math.floor(Math.random() * crdCtr);
					crdCtr = 0;
					int crdID = 0;
					for (int i = 0; i < 3600; i++){
						if ((vrs.CardData[i].CardID > 0) && (vrs.CardData[i].Rarity == (trade % 3)) && (vrs.BaseStock[i] < 4)){
							if (rnd == crdCtr){crdID = i;break;}
							crdCtr++;
						}
					}
					
					// Tokens are taken only after the card is added; the timed offers are not
					// touched.
					Plr.SingleCardModify(crdID, true);
					
					if (trade < 3){Plr.ModBoostTokens(-cost);}
					else {Plr.ModMercTokens(-cost);}
					
					Stats.AdjustStat(63,1);
					
					RewardType = 0;
					RewardData = Msc.RndEncr(crdID);
					
					Tdr.SubScreenRnd();
					Pop.SrcType = Pop.SrcTraderReward;
					Pop.RndPop(true);
					
				}
				else{succes = false;}
			}
			else{succes = false;}
		}
		else{succes = false;}
		
		if (!succes){Dia.PreRndDia(Dia.TraderCantAfford);}
	}
	
	/**
	 * Counts cards below 4 copies for rarities 0–2; any such card enables both the boost option
	 * (i) and the merc option (i + 3) for its rarity.
	 */
	public static void CardTradeScreen(){
		//enable/disable trade options based on player deck contents
		
		int[] rCtrs = new int[3];
		Plr.GenBaseStock(-1, false, true);
		
		for (int i = 0; i < 6; i++){
			TradeOptions[i] = false;
		}
		
		for (int i = 0; i < 3600; i++){
			if ((vrs.CardData[i].CardID > 0) && (vrs.CardData[i].Rarity != 3) && (vrs.BaseStock[i] < 4) && (vrs.CardData[i].Rarity < 3)){
				rCtrs[vrs.CardData[i].Rarity] ++;
			}
		}
		for (int i = 0; i < 3; i++){
			if (rCtrs[i] > 0){
				TradeOptions[i] = true;
				TradeOptions[i + 3] = true;
			}
		}
	}
}
