/*
 * Builds, scores and modifies boost ability strings, which are fixed-width encoded strings read
 * back with Msc.RndDecr at set character offsets: 2–4 trigger, 4–10 three restrictions, 10–22
 * three ability id/value pairs, 22–24 use count. AIBoostGen writes such strings into a player's
 * global aura slots. BoostScore and BoostScore_V2 turn a string into an integer score by counting
 * the cards its trigger can react to and weighting its abilities. PrepModify fills
 * Bst.ModifyOptions and Bst.ModifyCosts for the boost at Pop.SrcID, and ModifyBoost must be called
 * after it to apply the chosen slot. GenAbil draws a replacement ability from a seeded table of
 * 100 random values and passes it back through the static fields abilID, abilVal and bstRole.
 */
package net.torlenix.hd3.fnc;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Cproc;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Stats;
import net.torlenix.hd3.rdr.Bst;
import net.torlenix.hd3.rdr.Pop;
import net.torlenix.hd3.rdr.Util;
import net.torlenix.hd3.rdr.Xpr;
import net.torlenix.hd3.vrs;

public class BstFnc {
	

/**
 * Outputs of GenAbil, read by ModifyBoost right after each call. bstRole is also an input:
 * ModifyBoost sets it to the boost's current role before GenAbil runs, and abilities without a
 * role case keep that value.
 */
private static int abilID = 0;
private static int abilVal = 0;
private static int bstRole = 0;

/**
 * Seeded random table shared by InitRnds and GenRnd. RndID is the next index to read, and LastSeed
 * is the generator state after the last fill, so a refill continues the same sequence.
 */
private static double Rnd[] = new double[100];
private static int RndID = 0;
private static long LastSeed = 1;

// fills the table with the next 100 values of a Park-Miller generator
private static void InitRnds(long seed){
	// The first product is not stored, so Rnd[0] is the second successor of seed. tmp stays below
	// 2^31 and 16807 is below 2^15, so each product fits in a long. Every stored value lies in [0,
	// 1).
	long tmp = ((long)(seed)*16807)%2147483647;
	for (int i = 0; i < 100; i++){
		tmp = ((long)(tmp)*16807)%2147483647;
		Rnd[i] = ((double)tmp)/2147483647.0;
	}
	LastSeed = tmp;
}

/**
 * Returns the value at RndID and advances the index. After index 99 it wraps to 0 and refills from
 * LastSeed, so a seed fixes the whole stream of draws.
 */
private static double GenRnd(){
	double rndVal = Rnd[RndID];
	RndID++;
	if (RndID>=100){
		RndID = 0;
		InitRnds(LastSeed);
	}
	return rndVal;
}


/**
 * For game modes 0, 1, 800 and 801, gives player ID up to bCtr random boosts plus XplCtr fixed
 * ones. Each boost is built as an ability string and loaded into global aura slot 1+i, together
 * with a sprite taken from a random existing card. Slot 0 is never touched.
 */
public static void AIBoostGen(int ID){

	if (Cini.GameMode == 0  ||  Cini.GameMode == 1  ||  Cini.GameMode == 800  ||  Cini.GameMode == 801){
		
		int bCtr = 0;
		int XplCtr = 0;
		
		if (Cini.GameMode == 800){
			bCtr = XprFnc.RegularOppBaseStats(Xpr.AreaID,Xpr.OppID,5);
		}else if (Cini.GameMode == 801){
			bCtr = XprFnc.GateOppBaseStats(Xpr.OppID,5);
			// Mode 801 always adds one fixed boost, and a second one when the decoded
			// GateKeyRolls[3] is at least 5.
			if (Msc.RndDecr(Xpr.GateKeyRolls[3])>=5) XplCtr ++;
			XplCtr++;
		}else{
			// The thresholds overwrite each other in rising order. For example, DeckLevel 130
			// passes 100 and 120 but not 135, so bCtr = 2.
			if (vrs.Plrs[ID].DeckLevel>=100) bCtr = 1;
			if (vrs.Plrs[ID].DeckLevel>=120) bCtr = 2;
			if (vrs.Plrs[ID].DeckLevel>=135) bCtr = 3;
			if (vrs.Plrs[ID].DeckLevel>=150) bCtr = 4;
		}
		
		if (bCtr+XplCtr>0){
			int i = 0;
			int bIDs[] = new int[bCtr+XplCtr];
			// Draws bCtr distinct IDs from 0..33 and redraws on any repeat. The loop can only end
			// while bCtr is at most 34, the size of that pool.
			for (i = 0;i<bCtr;i++){
				boolean IDfound = false;
				while(IDfound==false){
					bIDs[i] = (int)Math.floor(Math.random()*34);
					IDfound = true;
					for (int j = 0; j< i; j++){
						if (bIDs[j] == bIDs[i]) IDfound = false;
					}
				}
			}
			if (XplCtr>0){
				// The fixed IDs follow the random ones. The second one is 1000 plus a roll of at
				// least 5, because it is only added when that roll is at least 5.
				bIDs[bCtr] = 1010+Msc.RndDecr(Xpr.GateKeyRolls[4]);
				if (XplCtr>1) bIDs[bCtr+1] = 1000+Msc.RndDecr(Xpr.GateKeyRolls[3]);
			}
			for (i = 0;i<bCtr+XplCtr;i++){
				int b = bIDs[i];
				// The string is assembled to match the offsets BoostScore parses: "HL", a
				// two-character trigger, six restriction characters, one ability id/value pair,
				// eight characters for the two empty pairs, and "--" in the use-count slot.
				String abString="HL";
				// IDs 0–11 share a trigger in groups of four. For example, b = 9 gives "0" +
				// floor(2.25) = "02", then "000000", then "0m0i" because 9 % 4 == 1.
				if (b>=0 && b<12) abString+="0"+(int)Math.floor((double)b*0.25);
				if (b>=12  && b<16) abString+="05";
				if (b>=16  && b<22) abString+="00";
				if (b>=22  && b<34) abString+="04";
					
				if (b>=0 && b<22) abString+="000000";
				if (b>=22 && b<25) abString+="0H0000";
				if (b>=25 && b<28) abString+="0F0000";
				if (b>=28 && b<31) abString+="0O0000";
				if (b>=31 && b<34) abString+="0P0000";
				
				// Within 0–15 the ability cycles with b % 4, IDs 16–21 each have their own
				// ability, and 22–33 cycle with b % 3.
				if (b>=0 && b<16){
					if (b%4 == 0) abString+="0401";
					if (b%4 == 1) abString+="0m0i";
					if (b%4 == 2) abString+="0601";
					if (b%4 == 3) abString+="0501";
				}
				if (b>=16 && b<22){
					if (b == 16) abString+="0101";
					if (b == 17) abString+="0102";
					if (b == 18) abString+="010a";
					if (b == 19) abString+="010b";
					if (b == 20) abString+="0103";
					if (b == 21) abString+="010c";
				}
				if (b>=22 && b<34){
					if (( b%3) == 1) abString+="0402";
					if (( b%3) == 2) abString+="0602";
					if (( b%3) == 0) abString+="0m0i";
				}
				
				// Fixed IDs discard everything built so far and use a complete 14-character
				// prefix, which still gets the same padding and "--" afterwards.
				if (b == 1005) abString = "HL010000000603";
				if (b == 1006) abString = "HL010000000402";
				if (b == 1007) abString = "HL010000000w02";
				if (b == 1008) abString = "HL010000000501";
				
				if (b == 1010) abString = "HL020000000605";
				if (b == 1011) abString = "HL020000000403";
				if (b == 1012) abString = "HL020000000501";
				if (b == 1013) abString = "HL020000000h00";
				if (b == 1014) abString = "HL020000000m0i";
				if (b == 1015) abString = "HL020000000p03";
				if (b == 1016) abString = "HL020000000r01";
				if (b == 1017) abString = "HL020000000s00";
				if (b == 1018) abString = "HL020000000w05";
				
				abString+="00000000";
				abString+="--";
				// The ability string is placed at 1+i, so the i-th entry of bIDs always lands one
				// slot above its index.
				vrs.Plrs[ID].GlobActive[1+i] = true;
				vrs.Plrs[ID].GlobAuras[1+i].Name="AI boost";
				// crdType selects which band of the race's 400-card block supplies the sprite. For
				// 0–11 it follows the trigger group, for example b = 9 gives floor(2.25) + 1 = 3.
				// IDs 12–15 pick a band at random.
				int majR = vrs.TmpBaseEng;
				int crdType = 1;
				if (b>=0 && b<12) crdType = (int)Math.floor(b*0.25)+1;
				if (b>=12  && b<16) crdType = (int)Math.floor(Math.random()*3)+1;
				if (b>=16  && b<22) crdType = 1;
				if (b>=22  && b<25) crdType = 1;
				if (b>=25  && b<28) crdType = 2;
				if (b>=28  && b<31) crdType = 1;
				if (b>=31  && b<34) crdType = 2;
				if (b>=1005  && b<=1008) crdType = 2;
				if (b>=1010  && b<=1018) crdType = 3;
				boolean sprFound = false;
				int cID  = 0;
				while (sprFound == false){
					// The block starts at majR*400. Band 1 spans offsets 1–199, band 2 200–299 and
					// band 3 300–399, so majR = 2 with band 2 tries indices 1000–1099. The draw
					// repeats until it hits an entry with CardID > 0, so it only ends if the band
					// has at least one such card.
					cID = majR*400;
					if (crdType==1) cID += (int)Math.floor(Math.random()*199) +1;
					if (crdType==2) cID += (int)Math.floor(Math.random()*100) +200;
					if (crdType==3) cID += (int)Math.floor(Math.random()*100) +300;
					if (vrs.CardData[cID].CardID>0) sprFound = true;
				}
				
				vrs.Plrs[ID].GlobAuras[1+i].Sprite = vrs.CardData[cID].Sprite;
				vrs.Plrs[ID].GlobAuras[1+i].Hue = 0;
				vrs.Plrs[ID].GlobAuras[1+i].Hflip = true;
				// Card values such as costs, attack and defense are stored through Msc.RndEncr,
				// matching the RndDecr reads used elsewhere in this class.
				vrs.Plrs[ID].GlobAuras[1+i].CardAbilString(abString,0);
				vrs.Plrs[ID].GlobAuras[1+i].CardID=1;
				vrs.Plrs[ID].GlobAuras[1+i].Name_LC = vrs.Plrs[ID].GlobAuras[1+i].Name.toLowerCase();
				vrs.Plrs[ID].GlobAuras[1+i].CrdType = 3;
				vrs.Plrs[ID].GlobAuras[1+i].SubType = 682;
				vrs.Plrs[ID].GlobAuras[1+i].SubName = Cproc.SubName(682);
				vrs.Plrs[ID].GlobAuras[1+i].MajRace = 1+majR;
				vrs.Plrs[ID].GlobAuras[1+i].MinRace = 0;
				vrs.Plrs[ID].GlobAuras[1+i].TargetMode = 0;
				vrs.Plrs[ID].GlobAuras[1+i].Eng1Cost = Msc.RndEncr(0);
				vrs.Plrs[ID].GlobAuras[1+i].Eng2Cost = Msc.RndEncr(0);
				vrs.Plrs[ID].GlobAuras[1+i].Attack = Msc.RndEncr(0);
				vrs.Plrs[ID].GlobAuras[1+i].Defense = Msc.RndEncr(0);
				vrs.Plrs[ID].GlobAuras[1+i].Rarity = 0;
				vrs.Plrs[ID].GlobAuras[1+i].CrdScore = 0;
				// With the name "AI boost", Name_LC is "ai boost", and stripping non-word
				// characters gives "aiboost".
				vrs.Plrs[ID].GlobAuras[1+i].Wiki = vrs.Plrs[ID].GlobAuras[1+i].Name_LC.replaceAll("\\W","");
				vrs.Plrs[ID].GlobAuras[1+i].Story = false;
			}
		}
	}
}



/**
 * Scores an ability string as round(ability points × capped reaction count). Some triggers have a
 * fixed reaction count. The others count matching cards in vrs.CardData, weighted by rarity. An
 * unrecognised trigger logs a trace and returns 0.
 */
public static int BoostScore(String GAstr){
	double score = 0;
	
	int i = 0;
	// Each field is two characters at a fixed offset, so GAstr must be at least 24 characters long
	// or substring throws.
	int Trggr = Msc.RndDecr(GAstr.substring(2, 4));
	int Res[] = new int[3];
	Res[0] = Msc.RndDecr(GAstr.substring(4,6));
	Res[1] = Msc.RndDecr(GAstr.substring(6,8));
	Res[2] = Msc.RndDecr(GAstr.substring(8,10));
	int Abils[] = new int[3];
	int Avals[] = new int[3];
	Abils[0] = Msc.RndDecr(GAstr.substring(10,12));
	Avals[0] = Msc.RndDecr(GAstr.substring(12,14));
	Abils[1] = Msc.RndDecr(GAstr.substring(14,16));
	Avals[1] = Msc.RndDecr(GAstr.substring(16,18));
	Abils[2] = Msc.RndDecr(GAstr.substring(18,20));
	Avals[2] = Msc.RndDecr(GAstr.substring(20,22));
	int Usectr = Msc.RndDecr(GAstr.substring(22, 24));
	
	double cCtr = 0;
	
	boolean trgFound = false;
	
	// Fixed-count triggers: 4, 68 and 131 give 15, 132 gives 10, 200–202 give 3, 203 gives 4, and
	// 204 gives 8. These skip the card scan below.
	if (Trggr == 4){
		cCtr = 15;
		trgFound = true;
	}
	if (Trggr == 68 ){
		cCtr = 15;
		trgFound = true;
	}
	if (Trggr == 131){
		cCtr = 15;
		trgFound = true;
	}
	if (Trggr == 132 ){
		cCtr = 10;
		trgFound = true;
	}
	
	if (Trggr == 200 ){
		cCtr = 3;
		trgFound = true;
	}
	if (Trggr == 201 ){
		cCtr = 3;
		trgFound = true;
	}
	if (Trggr == 202 ){
		cCtr = 3;
		trgFound = true;
	}
	if (Trggr == 203 ){
		cCtr = 4;
		trgFound = true;
	}
	if (Trggr == 204 ){
		cCtr = 8;
		trgFound = true;
	}
	// For triggers 4, 68 and 132, each restriction valued 40–99 cuts the count by 0.6. For
	// example, trigger 4 with two such restrictions gives 15 × 0.36 = 5.4.
	if ((Trggr == 4) || (Trggr == 68) || (Trggr == 132)){
		if (Res[0]>=40 && Res[0]<100) cCtr *= 0.6;
		if (Res[1]>=40 && Res[1]<100) cCtr *= 0.6;  
		if (Res[2]>=40 && Res[2]<100) cCtr *= 0.6;
	}
	if (trgFound == false){	
	
		int crdtype = 0;
		
		// map the trigger to the card type it reacts to
		if (Trggr == 0){
			crdtype=1;
			trgFound = true;
		}
		if (Trggr == 1){
			crdtype=2;
			trgFound = true;
		}
		if (Trggr == 2){
			crdtype=3;
			trgFound = true;
		}
		if (Trggr == 5 || Trggr == 69 || Trggr == 133){
			crdtype = 999;
			trgFound = true;
		}
		if (Trggr == 64){
			crdtype = 1;
			trgFound = true;
		}
		if (Trggr == 65){
			crdtype = 2;
			trgFound = true;
		}
		if (Trggr == 66){
			crdtype = 3;
			trgFound = true;
		}
		if (Trggr == 128){
			crdtype = 1;
			trgFound = true;
		}
		if (Trggr == 129){
			crdtype = 2;
			trgFound = true;
		}
		if (Trggr == 130){
			crdtype = 3;
			trgFound = true;
		}
	
		int j = 0;
		
		int CDrace[] = new int[3];
		int CDtype[] = new int[3];
		int CDcrds[] = new int[3];
	
		boolean RaceCD = false;
		boolean TypeCD = false;
		boolean CardCD = false;
	
		// Each restriction is sorted by its value: 1–9 is a race filter, 10–37 a subtype-group
		// filter, and 400–3999 a card filter holding card ID value−400. Any other value filters
		// nothing.
		for (i=0;i<3;i++){
			CDrace[i] = 0;
			CDtype[i] = 0;
			CDcrds[i] = 0;
			if ((Res[i]>=1)  &&  (Res[i]<=9)) CDrace[i] = Res[i];
			if ((Res[i]>=10)  &&  (Res[i]<=37)) CDtype[i] = Res[i];
			if ((Res[i]>=400)  &&  (Res[i]<=3999)) CDcrds[i] = Res[i]-400;
		}
		
		// Scans all 3600 card entries. j starts as the CardID and is set to -1 when a card fails,
		// so only positive j counts.
		for (i=0;i<3600;i++){
			j = vrs.CardData[i].CardID;
		
			if (j>0){
				if ((vrs.CardData[i].CrdType==crdtype)  ||  (crdtype==999)){
					// A race filter matches on MajRace, or on MinRace when it is in 1–8. If no
					// race filter is set, every card passes.
					if ((CDrace[0]<=0)  &&  (CDrace[1]<=0)  &&  (CDrace[2]<=0)){
						RaceCD = true;
					}else{
						RaceCD = false;
						int majr = vrs.CardData[i].MajRace;
						int minr = vrs.CardData[i].MinRace;
						if ((majr==CDrace[0])  ||  (majr==CDrace[1]) ||  (majr==CDrace[2])) RaceCD = true;
						if ((minr>0)  &&  (minr<9)){
							if ((minr==CDrace[0])  ||  (minr==CDrace[1]) ||  (minr==CDrace[2])) RaceCD = true;
						}
					}
					if ((CDtype[0]<=0)  &&  (CDtype[1]<=0)  &&  (CDtype[2]<=0)){
						TypeCD = true;
					}else{
						TypeCD = false;
						// Subtype groups are SubType/10 rounded down and shifted per card type. A
						// type-2 card with SubType 345 gives 34 − 21 = 13, so it matches filter
						// 13. Type-1 cards may match at either +9 or −11.
						int crdType = (int)Math.floor((vrs.CardData[i].SubType*0.1));
						if (vrs.CardData[i].CrdType==1){
							if ((crdType+9==CDtype[0])  ||  (crdType+9==CDtype[1]) ||  (crdType+9==CDtype[2])) TypeCD = true;
							if ((crdType-11==CDtype[0])  ||  (crdType-11==CDtype[1]) ||  (crdType-11==CDtype[2])) TypeCD = true;
						}
						if ((vrs.CardData[i].CrdType==2) && ((crdType-21==CDtype[0])  ||  (crdType-21==CDtype[1])  || (crdType-21==CDtype[2]))){
							TypeCD = true;
						}
						if ((vrs.CardData[i].CrdType==3) && ((crdType-31==CDtype[0])  ||  (crdType-31==CDtype[1])  || (crdType-31==CDtype[2]))){
							TypeCD = true;
						}
					}
					if ((CDcrds[0]<=0)  &&  (CDcrds[1]<=0)  &&  (CDcrds[2]<=0)){
						CardCD = true;
					}else{
						CardCD = false;
						int cid = vrs.CardData[i].CardID;
						if ((cid>0)  &&  ((cid==CDcrds[0])  ||  (cid==CDcrds[1])  ||  (cid==CDcrds[2]))) CardCD = true;
					}
					// Filters of one kind are ORed together, and the three kinds are ANDed. A card
					// must pass race, type and card checks to count.
					if (RaceCD==false  || TypeCD==false  || CardCD==false)  j = -1;
				}else{
					j = -1;
				}
			}
			// Weights are 1, 1.15, 1.5 and 2.5 for rarity 0–3. A rarity outside 0–3 adds nothing
			// here.
			if (j>0){
				if (vrs.CardData[i].Rarity==0) cCtr+=1;
				if (vrs.CardData[i].Rarity==1) cCtr+=1.15;
				if (vrs.CardData[i].Rarity==2) cCtr+=1.5;
				if (vrs.CardData[i].Rarity==3) cCtr+=2.5;
			}
		}
	}
	
	if (trgFound == true){
		double abScr = 0;
		double tmpScr = 0;
		int abctr = 0;
		for (i=0;i<3;i++){
			// Empty ability slots (id 0) are skipped. Each filled slot adds points from its id and
			// value, and ids outside 1–37 add 0.
			if (Abils[i]>0){
				abctr++;
				tmpScr=0;
				switch (Abils[i]) {
			   		// Tens and ones digits are weighted separately. Value 23 gives floor(2.3) × 3
			   		// + 3 × 0.65 = 7.95.
			   		case 1 : tmpScr=Math.floor(Avals[i]*0.1)*3+(Avals[i]%10)*0.65;
		              		break; 
			   		case 2 : tmpScr=Math.floor(Avals[i]*0.1)*4.5+(Avals[i]%10)*1.0;
		              		break; 
			   		case 3 : tmpScr=Avals[i]*3.5;
			      			break;
			   		case 4 : tmpScr=Avals[i]*1.5;
			      			break;
			   		case 5 : tmpScr=Avals[i]*2.25;
			      			break;
			   		case 6 : tmpScr=Avals[i]*0.75;
			      			break;
			  		case 7 : tmpScr=Math.floor(Avals[i]*0.1)*1.5+(Avals[i]%10)*0.35;
			      			break;
			   		case 8 : tmpScr=Avals[i]*2.75;
			      			break;
			   		case 9 : tmpScr=Avals[i]*1.5;
			      			break;
			   		// Only the listed values score, and any other value of ability 10 adds 0. The
			   		// same holds for ability 11.
			   		case 10 : if (Avals[i]==100) tmpScr=10;
			   		          if (Avals[i]==130) tmpScr=15;
			   		          if (Avals[i]==151) tmpScr=7.5;
			   		          if (Avals[i]==152) tmpScr=12.5;
			   		          if (Avals[i]==112) tmpScr=10;
			   		          if (Avals[i]==140) tmpScr=7.5;
			      			  break;
			   		case 11 : if (Avals[i]==12) tmpScr=12.5;
			   		          if (Avals[i]==22) tmpScr=15;
			   		          if (Avals[i]==61) tmpScr=15;
			   		          if (Avals[i]==160) tmpScr=7.5;
			      			  break;
			   		case 12 : tmpScr=Avals[i]*3;
			      			  break;
			   		case 13 : tmpScr=5;
			      			  break;
			   		case 14 : tmpScr=5;
			      			  break;
			   		case 15 : tmpScr=Avals[i]*3;
			      			  break;
			   		case 16 : tmpScr=15; 
			      			  break;
			   		case 17 : tmpScr=12.5;
			      			  break;
			   		case 18 : tmpScr=25*Avals[i];
			      			  break;
			   		case 19 : tmpScr=30-5*Avals[i];
			      			  break;
			   		case 20 : tmpScr=6-1.25*Avals[i];
			      			  break;
			   		case 21 : tmpScr=20;
			      			  break;
			   		case 22 : tmpScr=2*Math.floor(Avals[i]*0.1);
			      			  break;
			   		case 23 : tmpScr=10;
			      			  break;
			   		case 24 : tmpScr=0.65*Avals[i];
			      			  break;
			   		case 25 : tmpScr=1.5*Avals[i];
			      			  break;
			   		case 26 : tmpScr=2.5*Avals[i];
			      			  break;
			   		case 27 : tmpScr=5*Avals[i];
			      			  break;
			   		case 28 : tmpScr=2;
			      			  break;
			   		case 29 : if (vrs.CardData[Avals[i]].CrdType==2) {
			   				tmpScr=5f;
			   			}else{
			   				tmpScr=Msc.RndDecr(vrs.CardData[Avals[i]].Attack)+0.1*Msc.RndDecr(vrs.CardData[Avals[i]].Defense);
			   			}
			   			break;
			   		case 30 : tmpScr=1.5f*Math.floor((Avals[i]*0.1));
			      			break;
			   		case 31 : tmpScr=1.5f*Avals[i];
			      			break;
			   		case 32 : tmpScr=1.25f*Avals[i];
			      			break;
			   		case 33 : tmpScr=2.5f*Math.floor((Avals[i]*0.1));
			      			break;
			   		case 34 : tmpScr=5f;
			      			break;
			   		case 35 : int eng = 8;
			   			tmpScr=2*Math.floor(Avals[i]*0.1)/(Avals[i]%10)*eng;
			      			break;
			   		case 36 : tmpScr=1.5f*Math.floor((Avals[i]*0.1));
			      			break;
			   		case 37 : tmpScr=7.5f*Avals[i];
			      			break;
				}
				abScr+=tmpScr;
			}
		}
		
		
			//bonus for more abils 
			if (abctr==2) abScr = 1.15*abScr;
			// Two abilities multiply the total by 1.15 and three by 1.35.
			if (abctr==3) abScr = 1.35*abScr;
		
			// The count is capped at 25 and at the string's use count. Example: ability 3 with
			// value 4 gives 14 points; trigger 132 gives count 10; a use count of 8 caps it to 8;
			// score = 112.
			double capctr = cCtr;
			if (capctr>25) capctr = 25;
			if (capctr>Usectr) capctr = Usectr;
			
			score = Math.round(abScr*capctr);
	}else{
		// Score stays 0 when the trigger is unrecognised.
		Util.Trace("BST SCORE CALC ERROR ","trg not found - Trggr = "+Trggr);
	}
	return(int)score;
}





/**
 * Same parsing, filtering and cap as BoostScore, but with its own weights. ModifyBoost uses this
 * method to refresh a boost's stored score.
 */
public static int BoostScore_V2(String GAstr){
	double score = 0;
	
	int i = 0;
	int Trggr = Msc.RndDecr(GAstr.substring(2, 4));
	int Res[] = new int[3];
	Res[0] = Msc.RndDecr(GAstr.substring(4,6));
	Res[1] = Msc.RndDecr(GAstr.substring(6,8));
	Res[2] = Msc.RndDecr(GAstr.substring(8,10));
	int Abils[] = new int[3];
	int Avals[] = new int[3];
	Abils[0] = Msc.RndDecr(GAstr.substring(10,12));
	Avals[0] = Msc.RndDecr(GAstr.substring(12,14));
	Abils[1] = Msc.RndDecr(GAstr.substring(14,16));
	Avals[1] = Msc.RndDecr(GAstr.substring(16,18));
	Abils[2] = Msc.RndDecr(GAstr.substring(18,20));
	Avals[2] = Msc.RndDecr(GAstr.substring(20,22));
	int Usectr = Msc.RndDecr(GAstr.substring(22, 24));
	
	double cCtr = 0;
	
	boolean trgFound = false;
	
	if (Trggr == 4){
		cCtr = 15;
		trgFound = true;
	}
	if (Trggr == 68 ){
		cCtr = 15;
		trgFound = true;
	}
	if (Trggr == 131){
		cCtr = 15;
		trgFound = true;
	}
	if (Trggr == 132 ){
		cCtr = 10;
		trgFound = true;
	}
	
	// Here the fixed counts for triggers 200–204 are 8, 8, 5, 6 and 12.
	if (Trggr == 200 ){
		cCtr = 8;
		trgFound = true;
	}
	if (Trggr == 201 ){
		cCtr = 8;
		trgFound = true;
	}
	if (Trggr == 202 ){
		cCtr = 5;
		trgFound = true;
	}
	if (Trggr == 203 ){
		cCtr = 6;
		trgFound = true;
	}
	if (Trggr == 204 ){
		cCtr = 12;
		trgFound = true;
	}
	if ((Trggr == 4) || (Trggr == 68) || (Trggr == 132)){
		// Each restriction valued 40–99 multiplies by 0.7 here, so two of them turn 15 into 7.35.
		if (Res[0]>=40 && Res[0]<100) cCtr *= 0.7;
		if (Res[1]>=40 && Res[1]<100) cCtr *= 0.7;  
		if (Res[2]>=40 && Res[2]<100) cCtr *= 0.7;
	}
	if (trgFound == false){	
	
		int crdtype = 0;
		
		// map the trigger to the card type it reacts to
		if (Trggr == 0){
			crdtype=1;
			trgFound = true;
		}
		if (Trggr == 1){
			crdtype=2;
			trgFound = true;
		}
		if (Trggr == 2){
			crdtype=3;
			trgFound = true;
		}
		if (Trggr == 5 || Trggr == 69 || Trggr == 133){
			crdtype = 999;
			trgFound = true;
		}
		if (Trggr == 64){
			crdtype = 1;
			trgFound = true;
		}
		if (Trggr == 65){
			crdtype = 2;
			trgFound = true;
		}
		if (Trggr == 66){
			crdtype = 3;
			trgFound = true;
		}
		if (Trggr == 128){
			crdtype = 1;
			trgFound = true;
		}
		if (Trggr == 129){
			crdtype = 2;
			trgFound = true;
		}
		if (Trggr == 130){
			crdtype = 3;
			trgFound = true;
		}
	
		int j = 0;
		
		int CDrace[] = new int[3];
		int CDtype[] = new int[3];
		int CDcrds[] = new int[3];
	
		boolean RaceCD = false;
		boolean TypeCD = false;
		boolean CardCD = false;
	
		for (i=0;i<3;i++){
			CDrace[i] = 0;
			CDtype[i] = 0;
			CDcrds[i] = 0;
			if ((Res[i]>=1)  &&  (Res[i]<=9)) CDrace[i] = Res[i];
			if ((Res[i]>=10)  &&  (Res[i]<=37)) CDtype[i] = Res[i];
			if ((Res[i]>=400)  &&  (Res[i]<=3999)) CDcrds[i] = Res[i]-400;
		}
		
		for (i=0;i<3600;i++){
			j = vrs.CardData[i].CardID;
		
			if (j>0){
				if ((vrs.CardData[i].CrdType==crdtype)  ||  (crdtype==999)){
					if ((CDrace[0]<=0)  &&  (CDrace[1]<=0)  &&  (CDrace[2]<=0)){
						RaceCD = true;
					}else{
						RaceCD = false;
						int majr = vrs.CardData[i].MajRace;
						int minr = vrs.CardData[i].MinRace;
						if ((majr==CDrace[0])  ||  (majr==CDrace[1]) ||  (majr==CDrace[2])) RaceCD = true;
						if ((minr>0)  &&  (minr<9)){
							if ((minr==CDrace[0])  ||  (minr==CDrace[1]) ||  (minr==CDrace[2])) RaceCD = true;
						}
					}
					if ((CDtype[0]<=0)  &&  (CDtype[1]<=0)  &&  (CDtype[2]<=0)){
						TypeCD = true;
					}else{
						TypeCD = false;
						int crdType = (int)Math.floor((vrs.CardData[i].SubType*0.1));
						if (vrs.CardData[i].CrdType==1){
							if ((crdType+9==CDtype[0])  ||  (crdType+9==CDtype[1]) ||  (crdType+9==CDtype[2])) TypeCD = true;
							if ((crdType-11==CDtype[0])  ||  (crdType-11==CDtype[1]) ||  (crdType-11==CDtype[2])) TypeCD = true;
						}
						if ((vrs.CardData[i].CrdType==2) && ((crdType-21==CDtype[0])  ||  (crdType-21==CDtype[1])  || (crdType-21==CDtype[2]))){
							TypeCD = true;
						}
						if ((vrs.CardData[i].CrdType==3) && ((crdType-31==CDtype[0])  ||  (crdType-31==CDtype[1])  || (crdType-31==CDtype[2]))){
							TypeCD = true;
						}
					}
					if ((CDcrds[0]<=0)  &&  (CDcrds[1]<=0)  &&  (CDcrds[2]<=0)){
						CardCD = true;
					}else{
						CardCD = false;
						int cid = vrs.CardData[i].CardID;
						if ((cid>0)  &&  ((cid==CDcrds[0])  ||  (cid==CDcrds[1])  ||  (cid==CDcrds[2]))) CardCD = true;
					}
					if (RaceCD==false  || TypeCD==false  || CardCD==false)  j = -1;
				}else{
					j = -1;
				}
			}
			// Totals are 1, 1.15, 1.5 and 2.5 for rarity 0–3, as in BoostScore, but here any other
			// rarity still adds 1.
			if (j>0){
				cCtr+=1;
				if (vrs.CardData[i].Rarity==1) cCtr+=.15;
				if (vrs.CardData[i].Rarity==2) cCtr+=.5;
				if (vrs.CardData[i].Rarity==3) cCtr+=1.5;
			}
		}
	}
	
	if (trgFound == true){
		double abScr = 0;
		double tmpScr = 0;
		int abctr = 0;
		for (i=0;i<3;i++){
			if (Abils[i]>0){
				abctr++;
				tmpScr=0;
				switch (Abils[i]) {
			   		case 1 : tmpScr=Math.floor(Avals[i]*0.1)*3+(Avals[i]%10)*0.65;
		              		break; 
			   		case 2 : tmpScr=Math.floor(Avals[i]*0.1)*4.5+(Avals[i]%10)*1.0;
		              		break; 
			   		case 3 : tmpScr=Avals[i]*3.5;
			      			break;
			   		case 4 : tmpScr=Avals[i]*1.5;
			      			break;
			   		case 5 : tmpScr=Avals[i]*2.25;
			      			break;
			   		case 6 : tmpScr=Avals[i]*0.75;
			      			break;
			  		case 7 : tmpScr=Math.floor(Avals[i]*0.1)*1.5+(Avals[i]%10)*0.35;
			      			break;
			   		case 8 : tmpScr=Avals[i]*2.75;
			      			break;
			   		case 9 : tmpScr=Avals[i]*1.5;
			      			break;
			   		case 10 : if (Avals[i]==100) tmpScr=10;
			   		          if (Avals[i]==130) tmpScr=15;
			   		          if (Avals[i]==151) tmpScr=7.5;
			   		          if (Avals[i]==152) tmpScr=12.5;
			   		          if (Avals[i]==112) tmpScr=10;
			   		          if (Avals[i]==140) tmpScr=7.5;
			      			  break;
			   		case 11 : if (Avals[i]==12) tmpScr=12.5;
			   		          if (Avals[i]==22) tmpScr=15;
			   		          if (Avals[i]==61) tmpScr=15;
			   		          if (Avals[i]==160) tmpScr=7.5;
			      			  break;
			   		case 12 : tmpScr=Avals[i]*3;
			      			  break;
			   		case 13 : tmpScr=5;
			      			  break;
			   		case 14 : tmpScr=5;
			      			  break;
			   		case 15 : tmpScr=Avals[i]*3;
			      			  break;
			   		case 16 : tmpScr=15; 
			      			  break;
			   		case 17 : tmpScr=12.5;
			      			  break;
			   		// Abilities 18, 21 and 28 score higher here than in BoostScore: 35 per value,
			   		// 25 and 2.5.
			   		case 18 : tmpScr=35*Avals[i];
			      			  break;
			   		case 19 : tmpScr=30-5*Avals[i];
			      			  break;
			   		case 20 : tmpScr=6-1.25*Avals[i];
			      			  break;
			   		case 21 : tmpScr=25;
			      			  break;
			   		case 22 : tmpScr=2*Math.floor(Avals[i]*0.1);
			      			  break;
			   		case 23 : tmpScr=10;
			      			  break;
			   		case 24 : tmpScr=0.65*Avals[i];
			      			  break;
			   		case 25 : tmpScr=1.5*Avals[i];
			      			  break;
			   		case 26 : tmpScr=2.5*Avals[i];
			      			  break;
			   		case 27 : tmpScr=5*Avals[i];
			      			  break;
			   		case 28 : tmpScr=2.5;
			      			  break;
			   		case 29 : if (vrs.CardData[Avals[i]].CrdType==2) {
			   				tmpScr=5f;
			   			}else{
			   				tmpScr=Msc.RndDecr(vrs.CardData[Avals[i]].Attack)+0.1*Msc.RndDecr(vrs.CardData[Avals[i]].Defense);
			   			}
			   			break;
			   		case 30 : tmpScr=1.5f*Math.floor((Avals[i]*0.1));
			      			break;
			   		case 31 : tmpScr=1.5f*Avals[i];
			      			break;
			   		case 32 : tmpScr=1.25f*Avals[i];
			      			break;
			   		case 33 : tmpScr=2.5f*Math.floor((Avals[i]*0.1));
			      			break;
			   		case 34 : tmpScr=5f;
			      			break;
			   		case 35 : int eng = 8;
			   			tmpScr=2*Math.floor(Avals[i]*0.1)/(Avals[i]%10)*eng;
			      			break;
			   		case 36 : tmpScr=1.5f*Math.floor((Avals[i]*0.1));
			      			break;
			   		case 37 : tmpScr=7.5f*Avals[i];
			      			break;
				}
				abScr+=tmpScr;
			}
		}
		
		
			//bonus for more abils 
			if (abctr==2) abScr = 1.25*abScr;
			// Two abilities multiply the total by 1.25 and three by 1.65.
			if (abctr==3) abScr = 1.65*abScr;
		
			// Every string gets a further factor of 1.5. The example from BoostScore becomes 14 ×
			// 1.5 × 8 = 168.
			abScr = 1.5*abScr;
		
			double capctr = cCtr;
			if (capctr>25) capctr = 25;
			if (capctr>Usectr) capctr = Usectr;
			
			score = Math.round(abScr*capctr);
	}else{
		Util.Trace("BST SCORE CALC ERROR ","trg not found - Trggr = "+Trggr);
	}
	return(int)score;
}








/**
 * Rebuilds the modify menu for the boost at Pop.SrcID. Slots hold option codes: 0 restock, 1
 * extend, 2 reroll first ability, 3 reroll second, 4 add a second ability, 5 clear. Each active
 * slot gets an encoded cost derived from the boost's decoded Score.
 */
public static void PrepModify(){
	
	int i = 0;
	// Unused slots stay -1, which both this method and callers use to tell them apart.
	for (i=0;i<6;i++) Bst.ModifyOptions[i] = -1;
	int costs[] = new int[6];
	int optctr = 0;
	
	int score = Msc.RndDecr((Plr.Boosts[Pop.SrcID].Score));
	String datStr = Plr.Boosts[Pop.SrcID].CrdObj.AbilStr;
	
	double mod = 1;
	int modifs = Msc.RndDecr(Plr.Boosts[Pop.SrcID].Modifs);
	// The cost factor grows with the cube of the modification count. For example, modifs = 10
	// gives 1.1^3 = 1.331.
	if (modifs>0) mod = (1+ (double)modifs*0.01)*(1+ (double)modifs*0.01)*(1+ (double)modifs*0.01);
	
	int uses = Msc.RndDecr(Plr.Boosts[Pop.SrcID].UsesLeft);
	// Restock is offered only while fewer than 10 uses remain.
	if (uses<10){
		Bst.ModifyOptions[optctr]=0;
		costs[optctr]= (int)Math.round(score*0.5*mod);
		optctr++;
	}
	
	uses = Msc.RndDecr(datStr.substring(22, 24));
	// Extend is offered while the stored trigger count is below 1.25 times the value
	// BoostTriggerCalc gives for the string.
	double defUses = CustomGen.BoostTriggerCalc(datStr);
	if (uses<defUses*1.25){
		Bst.ModifyOptions[optctr]=1;
		if (defUses>=8){
			costs[optctr]= (int)Math.round(score*0.35*mod);
		}else{
			// Short defaults raise the cost. defUses = 4 doubles it, because 8/4 = 2.
			costs[optctr]= (int)Math.round(score*0.35*mod*8/defUses);
		}
		optctr++;
	}
	
	Bst.ModifyOptions[optctr]=2;
	// uses is reused for the second ability's id. An empty second slot (0) costs 0.5 of score
	// instead of 0.35.
	uses = Msc.RndDecr(datStr.substring(14, 16));
	if (uses==0) costs[optctr]= (int)Math.round(score*0.5*mod);
	else costs[optctr]= (int)Math.round(score*0.35*mod);
	optctr++;
	
	// The second-ability slot offers either filling the empty slot (4) or rerolling the existing
	// one (3).
	if (uses==0){
		Bst.ModifyOptions[optctr]=4;
	}else{
		Bst.ModifyOptions[optctr]=3;
	}
	costs[optctr]= (int)Math.round(score*0.35*mod);
	optctr++;
	
	// Clear always sits in slot 5, so slots between the last filled option and 5 stay -1.
	optctr = 5;
	Bst.ModifyOptions[optctr]=5;
	
	// Clear costs 3 × √score, capped at 0.75 × score, with a minimum of 1. Score 400 gives 60,
	// score 4 gives 6 capped to 3.
	costs[optctr]= (int)Math.round(3* Math.sqrt(score));
	if (costs[optctr]>(int)Math.round(score*0.75)) costs[optctr]=(int)Math.round(score*0.75);
	if (costs[optctr]<1) costs[optctr]=1;
	
	
	// Active options in slots 0–4 cost at least 5. The clear option in slot 5 is exempt.
	for (i=0;i<5;i++){
		if (Bst.ModifyOptions[i]>=0  && costs[i]<5) costs[i] = 5;
	}
	
	// Costs are encoded only for active slots, and inactive slots keep whatever ModifyCosts held
	// before.
	for (i=0;i<6;i++){
		if (Bst.ModifyOptions[i]>=0) Bst.ModifyCosts[i] = Msc.RndEncr(costs[i]);
	}

}

/**
 * Applies menu slot opt from the last PrepModify to the boost at Pop.SrcID, then charges the token
 * cost through Plr.ModBoostTokens. The modification counter rises by one per change, up to 60.
 */
public static void ModifyBoost(int opt){
	int operation = Bst.ModifyOptions[opt];
	
	// Costs are applied as a negative token change for every option except clear.
	int cost = -Msc.RndDecr(Bst.ModifyCosts[opt]);
	
	int modCtr = Msc.RndDecr(Plr.Boosts[Pop.SrcID].Modifs);
	
	//restock
	if (operation==0){
		// Restock adds exactly one use.
		int uses = Msc.RndDecr(Plr.Boosts[Pop.SrcID].UsesLeft)+1;
		Plr.Boosts[Pop.SrcID].UsesLeft = (Msc.RndEncr(uses));
		if (modCtr<60) modCtr++;
	}
	
	//extend
	if (operation==1){
		String abStr = Plr.Boosts[Pop.SrcID].CrdObj.AbilStr;
		// Adds one trigger. Values below 64 get a leading RndEncr(0) before the encoded value, and
		// larger values are written alone. Either way the result must fill the two characters that
		// substring(22, 24) reads back.
		int trigs = Msc.RndDecr(abStr.substring(22, 24))+1;
		if (trigs<64) Plr.Boosts[Pop.SrcID].CrdObj.AbilStr=abStr.substring(0, 22)+Msc.RndEncr(0)+Msc.RndEncr(trigs);
		else  Plr.Boosts[Pop.SrcID].CrdObj.AbilStr=abStr.substring(0, 22)+Msc.RndEncr(trigs);
		// The score is recomputed because the use count caps the count in BoostScore_V2.
		Plr.Boosts[Pop.SrcID].Score = Msc.RndEncr(BoostScore_V2(Plr.Boosts[Pop.SrcID].CrdObj.AbilStr));
		if (modCtr<60) modCtr++;
	}
	
	//reroll/overwrite abils
	if ((operation>=2) && (operation<=4)){
		// Operation 2 rewrites pair 0 (characters 10–13), and operations 3 and 4 rewrite pair 1
		// (characters 14–17). The other pair is read only to avoid duplicating its id.
		int abslot = 1;
		if (operation==2) abslot = 0;
		int otherslot = 1-abslot;
		String abStr = Plr.Boosts[Pop.SrcID].CrdObj.AbilStr;
		int origAbilID = Msc.RndDecr(abStr.substring(10+abslot*4, 12+abslot*4));
		int origAbilVal = Msc.RndDecr(abStr.substring(12+abslot*4, 14+abslot*4));
		int otherAbilID = Msc.RndDecr(abStr.substring(10+otherslot*4, 12+otherslot*4));
		boolean abilFound = false;
		// The first draw uses the boost's stored seed, so it is repeatable. bstRole is primed so
		// that abilities without a role case keep the current role.
		int seed = Plr.Boosts[Pop.SrcID].seed;
		bstRole = Plr.Boosts[Pop.SrcID].role;
		// A draw is rejected if it reproduces the original id and value, or repeats the other
		// slot's id. Each retry uses a fresh random seed in 0–199999.
		while (abilFound==false){
			GenAbil(seed);
			abilFound = true;
			if ((origAbilID==abilID)  &&  (origAbilVal==abilVal)) abilFound = false;
			if ((otherAbilID==abilID)) abilFound = false;
			seed = (int)Math.floor(Math.random()*200000);
		}
		// Splices the new id and value into the old string, padding values below 64 with
		// RndEncr(0) to keep the two-character layout. The tail after the pair is kept unchanged.
		Plr.Boosts[Pop.SrcID].CrdObj.AbilStr = abStr.substring(0, 10+abslot*4);
		if (abilID<64) Plr.Boosts[Pop.SrcID].CrdObj.AbilStr += Msc.RndEncr(0);
		Plr.Boosts[Pop.SrcID].CrdObj.AbilStr += Msc.RndEncr(abilID);
		if (abilVal<64) Plr.Boosts[Pop.SrcID].CrdObj.AbilStr += Msc.RndEncr(0);
		Plr.Boosts[Pop.SrcID].CrdObj.AbilStr += Msc.RndEncr(abilVal);
		Plr.Boosts[Pop.SrcID].CrdObj.AbilStr += abStr.substring(14+abslot*4);
		// Only a first-slot reroll changes the boost's role and name.
		if (operation==2){
			Plr.Boosts[Pop.SrcID].role = bstRole;
			Plr.Boosts[Pop.SrcID].SetName(Plr.Boosts[Pop.SrcID].role);
		}
		//rewrite seed
		Plr.Boosts[Pop.SrcID].seed = (int)Math.floor(Math.random()*200000); 
		//append min triggers
		int tCtr = CustomGen.BoostTriggerCalc(Plr.Boosts[Pop.SrcID].CrdObj.AbilStr);
		// The trigger count is reset to BoostTriggerCalc's value for the new string, then the
		// score is recomputed from it.
		Plr.Boosts[Pop.SrcID].CrdObj.AbilStr = Plr.Boosts[Pop.SrcID].CrdObj.AbilStr.substring(0, 22)+Msc.RndEncr(0)+Msc.RndEncr(tCtr) ;
		Plr.Boosts[Pop.SrcID].Score = Msc.RndEncr(BoostScore_V2(Plr.Boosts[Pop.SrcID].CrdObj.AbilStr)); //update score for new string
		if (modCtr<60) modCtr++;
	}
	
	// Clear turns the cost positive, so the tokens are returned. It also reports the amount
	// through Stats.AdjustStat and empties the boost without saving the counter.
	if (operation==5){
		cost = Msc.RndDecr(Bst.ModifyCosts[opt]);
		Plr.Boosts[Pop.SrcID].Clear();
		Stats.AdjustStat(59,cost);
	}else{
		Plr.Boosts[Pop.SrcID].Modifs = Msc.RndEncr(modCtr);
	}
	Plr.ModBoostTokens(cost);
	
}




/**
 * Seeds the random table, picks an ability from the trigger's weighted chance list, rolls a level,
 * gets its value from CustomGen, and picks a role. Exactly three GenRnd draws are made, so a given
 * seed always yields the same ability id, level and role choice.
 */
private static void GenAbil(int seed){
	int j = 0;
	
	//generate limit fitting source-abil and val
	
	RndID = 0;
	// Resetting RndID before refilling makes the draws start at Rnd[0] for this seed.
	InitRnds(seed);

	int trigger = Msc.RndDecr(Plr.Boosts[Pop.SrcID].CrdObj.AbilStr.substring(2, 4));
	// Index j of a chance table holds the weight of ability j+1.
	int GAabs[] = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34};
	
	// Triggers without a table leave this array empty.
	int[]  GAchs = {};
	
	if (trigger==0){
		int[]  chances = {4,12,4,16,6,20,8,4,0,6,10,8,2,0,0,0,2,1,0,4,0,5,0,0,1,1,1,1,0,0,0,2,0,0,0,0,0};
		GAchs = chances;
	}
	
	if (trigger==1){
		int[]  chances = {0,0,4,20,6,16,0,6,8,0,0,8,2,0,0,0,1,1,0,4,0,5,0,0,1,1,1,1,0,0,0,2,0,0,0,0,0};
		GAchs = chances;
	}
	
	if (trigger==2){
		int[]  chances = {0,0,6,16,4,16,0,6,0,0,0,10,2,0,0,0,1,1,0,4,0,5,0,0,1,1,1,1,0,0,0,2,0,0,0,0,0};
		GAchs = chances;
	}
	
	if (trigger==4){
		int[]  chances = {0,0,1,4,2,12,0,3,0,0,0,10,1,0,0,0,1,1,0,4,0,5,0,0,1,0,1,1,0,0,0,1,0,0,0,0,0};
		GAchs = chances;
	}
	
	if (trigger==5){
		int[]  chances = {0,0,6,16,4,16,0,6,0,0,0,10,2,0,0,0,1,1,0,4,0,5,0,0,1,1,1,1,0,0,0,2,0,0,0,0,0};
		GAchs = chances;
	}
	
	if (trigger==64){
		int[]  chances = {0,0,0,0,0,0,0,0,0,0,0,0,0,10,40,4,0,0,8,0,1,0,4,0,0,0,0,0,0,0,1,0,0,0,0,0,0};
		GAchs = chances;
	}
	
	if (trigger==65){
		int[]  chances = {0,0,0,0,0,0,0,0,0,0,0,0,0,10,40,4,0,0,8,0,1,0,0,0,0,0,0,0,0,0,1,0,0,0,0,0,0};
		GAchs = chances;
	}
	
	// Triggers 66 and 69 share this table. Its weights sum to 32, so ability 15 (weight 20) is
	// drawn with chance 20/32.
	if (trigger==66 || trigger==69){
		int[]  chances = {0,0,0,0,0,0,0,0,0,0,0,0,0,5,20,2,0,0,4,0,0,0,0,0,0,0,0,0,0,0,1,0,0,0,0,0,0};
		GAchs = chances;
	}
	
	if (trigger==200 || trigger==201){
		int[]  chances = {0,0,6,16,4,16,0,6,0,0,0,10,2,0,0,0,1,1,0,4,0,5,0,1,1,1,1,0,1,0,0,2,0,0,0,0,0};
		GAchs = chances;
	}
	
	if (trigger==202){
		int[]  chances = {0,0,6,16,4,16,0,6,3,0,0,10,2,0,0,0,1,1,0,4,0,5,0,0,1,1,1,1,1,0,0,2,0,0,0,0,0};
		GAchs = chances;
	}
	
	if (trigger==203){
		int[]  chances = {0,0,6,16,4,16,0,6,0,0,0,10,2,0,0,0,0,0,0,4,0,5,0,0,1,1,1,1,1,0,0,2,0,0,0,0,0};
		GAchs = chances;
	}
	
	if (trigger==204){
		int[]  chances = {0,0,0,0,0,0,0,0,0,0,0,0,0,5,20,2,0,0,4,0,0,0,0,0,0,0,0,0,0,0,1,0,0,0,0,0,0};
		GAchs = chances;
	}
	
	int k = 0;
	int l = 0;
	int ListCtr = 0;
	
	// The total weight sets the list length, and each ability appears as many times as its weight.
	for (j = 0; j< GAchs.length; j++){
		ListCtr += GAchs[j];
	}
	
	// weighted list: each ability appears as often as its chance value
	int[] AbList = new int[ListCtr];
	
	for (j = 0; j< GAchs.length; j++){
		for(k=0;k<GAchs[j];k++){
			AbList[l+k] = GAabs[j];
		}
		l += GAchs[j];
	}
	// A uniform draw over the list picks abilities in proportion to their weight.
	int rndID = AbList[(int)Math.floor(GenRnd()*ListCtr)];
	abilID = rndID;
	
	// The level passed to GAabilvalGen is 20–120.
	int lvl = 20+(int)Math.floor(GenRnd()*101);
	
	int abilArr[] = new int[3];
	abilArr[0] = abilID;
	// Only slot 0 of the array is set, and the value is taken back from GAabvals[0].
	CustomGen.GAabils = abilArr;
	CustomGen.GAabilvalGen(lvl);
	abilVal = CustomGen.GAabvals[0];
	
	
	// choose role
	int roleA = bstRole;
	// Each ability maps to two candidate roles, and ids without a case keep the primed bstRole for
	// both.
	int roleB = bstRole;
	
	switch (abilID) {
		case 1: roleA=5; roleB=0;
				break;
		case 2: roleA=5; roleB=2;
				break;
		case 3: roleA=0; roleB=5;
				break;
		case 4: roleA=2; roleB=1;
				break;
		case 5: roleA=1; roleB=1;
				break;
		case 6: roleA=1; roleB=1;
				break;
		case 7: roleA=5; roleB=2;
				break;
		case 8: roleA=2; roleB=2;
				break;
		case 9: roleA=5; roleB=3;
				break;
		case 10: roleA=5; roleB=5;
				break;
		case 11: roleA=5; roleB=5;
				break;
		case 12: roleA=5; roleB=3;
				break;
		case 13: roleA=4; roleB=3;
				break;
		case 14: roleA=7; roleB=7;
				break;
		case 15: roleA=0; roleB=0;
				break;
		case 16: roleA=0; roleB=0;
				break;
		case 17: roleA=7; roleB=7;
				break;
		case 18: roleA=3; roleB=3;
				break;
		case 19: roleA=3; roleB=6;
				break;
		case 20: roleA=6; roleB=6;
				break;
		case 21: roleA=0; roleB=0;
				break;
		case 22: roleA=4; roleB=4;
				break;
		case 23: roleA=5; roleB=5;
				break;
		case 24: roleA=1; roleB=2;
				break;
		case 25: roleA=0; roleB=0;
				break;
		case 26: roleA=3; roleB=6;
				break;
		case 27: roleA=0; roleB=0;
				break;
		case 28: roleA=3; roleB=3;
				break;
		case 29: roleA=7; roleB=7;
				break;
		case 30: roleA=5; roleB=5;
				break;
		case 31: roleA=2; roleB=1;
				break;
		case 32: roleA=0; roleB=0;
				break;
		case 33: roleA=0; roleB=5;
				break;
		case 34: roleA=5; roleB=5;
				break;
		case 35: roleA=2; roleB=1;
		        break;
		case 36: roleA=5; roleB=3;
				break;
		case 37: roleA=0; roleB=0;
				break;
	}
	// roleA is taken when the draw is below 0.67, roleB otherwise.
	if (GenRnd()<0.67)  bstRole=roleA;
	else  bstRole=roleB;

}


}
