/*
 * Sets up a player's match state and card lists for the card game. BaseData fills engines, defence
 * stats, hit points, the engine stockpile and play counters. UnpredictablePool builds a weighted
 * pool of card ids for a race code, and UnpredictableDraws picks cards from it into the player's
 * master slots. GenDeck builds a full random deck into vrs.TmpDeck. UnpredictablePool and GenDeck
 * both set vrs.TmpBaseEng, which BaseData copies, and UnpredictableDraws samples the UnpPool and
 * UnpCtr that UnpredictablePool leaves, so those calls must come first. Values are stored through
 * Msc.RndEncr and read back with Msc.RndDecr, so all arithmetic is done on decoded ints and then
 * re-encoded.
 */
package net.torlenix.hd3.fnc;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.rdr.Util;
import net.torlenix.hd3.vrs;

public class DeckGen {

    /**
     * Resets player ID's combat state for a new match. vrs.TmpBaseEng must already hold 0 to 8,
     * because it indexes the nine engine slots. AI players other than ID 0 get stats scaled by the
     * tactical difficulty or by their deck level.
     */
    public static void BaseData(int ID) {
        int i=0;
        // Encoded once and reused, so every cleared slot below holds this same value.
        String zero=Msc.RndEncr(0);
        vrs.Plrs[ID].BaseID=vrs.TmpBaseEng;
        // gen engine base
        for (i=0;i<9;i++) vrs.Plrs[ID].BaseEng[i]=zero;
        // Index 8 is the all-races base and starts with 2 units, while indexes 0 to 7 start with
        // 1; every other index stays zero.
        if (vrs.TmpBaseEng==8) {
            vrs.Plrs[ID].BaseEng[vrs.TmpBaseEng]=Msc.RndEncr(2);
        } else {
            vrs.Plrs[ID].BaseEng[vrs.TmpBaseEng]=Msc.RndEncr(1);
        }
        // gen engine generated
        for (i=0;i<9;i++) {
            // Generated totals start as the decoded base values, and OldEngGen starts equal to
            // them.
            vrs.Plrs[ID].TotEngGen[i]=Msc.RndDecr(vrs.Plrs[ID].BaseEng[i]);
            vrs.Plrs[ID].OldEngGen[i]=vrs.Plrs[ID].TotEngGen[i];
        }
        // resist, retaliation, repair, mitigation
        for (i=0;i<3;i++) {
            vrs.Plrs[ID].Resist[i]=zero;
            vrs.Plrs[ID].Retal[i]=zero;
            vrs.Plrs[ID].Repair[i]=zero;
            vrs.Plrs[ID].Mitig[i]=zero;
        }
        // Tactical mode (GameMode 3) gives AI players other than ID 0 stats in slot 1 only,
        // derived from difficulty. Example: Tact_currDiff 5 gives val 2, so Resist, Retal and
        // Repair slot 1 become 2 and Mitig slot 1 becomes 10. Mitig falls as the other three rise.
        if (Cini.GameMode==3 && vrs.Plrs[ID].AI && ID!=0) {
            int val = (int)Math.floor(Cini.Tact_currDiff*0.5);
            vrs.Plrs[ID].Resist[1]=Msc.RndEncr(val);
            vrs.Plrs[ID].Retal[1]=Msc.RndEncr(val);
            vrs.Plrs[ID].Repair[1]=Msc.RndEncr(val);
            vrs.Plrs[ID].Mitig[1]=Msc.RndEncr(12-val);
        }
        // Slot 0 of these three stats is the sum of slots 1 and 2. Without the tactical branch
        // both slots were just reset, so the sum is zero.
        vrs.Plrs[ID].Resist[0]= Msc.RndEncr(Msc.RndDecr(vrs.Plrs[ID].Resist[1]) +Msc.RndDecr(vrs.Plrs[ID].Resist[2]));
        vrs.Plrs[ID].Retal[0]=  Msc.RndEncr(Msc.RndDecr(vrs.Plrs[ID].Retal[1])  +Msc.RndDecr(vrs.Plrs[ID].Retal[2]));
        vrs.Plrs[ID].Repair[0]= Msc.RndEncr(Msc.RndDecr(vrs.Plrs[ID].Repair[1]) +Msc.RndDecr(vrs.Plrs[ID].Repair[2]));
        // Unlike the sums above, slot 0 takes the lowest positive slot. With no positive slot it
        // stays zero.
        if (Msc.RndDecr(vrs.Plrs[ID].Mitig[1])>0 && (Msc.RndDecr(vrs.Plrs[ID].Mitig[2])<=0 || Msc.RndDecr(vrs.Plrs[ID].Mitig[1])<=Msc.RndDecr(vrs.Plrs[ID].Mitig[2]))) vrs.Plrs[ID].Mitig[0]=Msc.RndEncr(Msc.RndDecr(vrs.Plrs[ID].Mitig[1]));
        // The strict < leaves a tie to the line above, which has already stored the shared value.
        if (Msc.RndDecr(vrs.Plrs[ID].Mitig[2])>0 && (Msc.RndDecr(vrs.Plrs[ID].Mitig[1])<=0 || Msc.RndDecr(vrs.Plrs[ID].Mitig[2])<Msc.RndDecr(vrs.Plrs[ID].Mitig[1]))) vrs.Plrs[ID].Mitig[0]=Msc.RndEncr(Msc.RndDecr(vrs.Plrs[ID].Mitig[2]));
        // hp
        int HP=75;
        // Non-AI players and player 0 keep 75. A tactical AI gets 70 plus 20 per difficulty step,
        // so difficulty 3 gives 130.
        if (vrs.Plrs[ID].AI && ID!=0) {
            if (Cini.GameMode==3) {
                HP=70+((int)20*Cini.Tact_currDiff);
            } else {
                // A player below level 5 facing a deck level of at most 10 gives the AI 50 plus 5
                // per player level, so level 2 gives 60.
                int plrlvl=Plr.Level();
                if (plrlvl<5 && vrs.Plrs[ID].DeckLevel<=10) {
                    HP=50+((int)5*plrlvl);
                } else {
                    // Up to deck level 120 HP rises by one per 4 levels, so 80 gives 95; above 120
                    // it rises by one per 2 levels, so 160 gives 125. Both formulas give 105 at
                    // level 120, so the curve has no jump.
                    if (vrs.Plrs[ID].DeckLevel<=120) {
                        HP=75+(int)Math.floor(vrs.Plrs[ID].DeckLevel*0.25);
                    } else {
                        HP=105+(int)Math.floor((vrs.Plrs[ID].DeckLevel-120)*0.5);
                    }
                }
            }
        }
        // Current and max HP start equal, and the Disp fields hold the same value as plain ints.
        vrs.Plrs[ID].CrrHP=Msc.RndEncr(HP);
        vrs.Plrs[ID].MaxHP=Msc.RndEncr(HP);
        vrs.Plrs[ID].DispCrrHP=HP;
        vrs.Plrs[ID].DispMaxHP=HP;
        // engine stockpile
        for (i=0;i<8;i++) {
            // EngStock is stored encoded, while OldStock keeps plain decoded counts.
            vrs.Plrs[ID].EngStock[i]=zero;
            vrs.Plrs[ID].OldStock[i]=0;
        }
        // Unlike the HP and stat branches, this check has no ID test, so any AI player gets a
        // stockpile. The number of random units is the difficulty in tactical mode, else one per
        // 30 deck levels, so deck level 95 gives 3.
        if (vrs.Plrs[ID].AI) {
            int eng=0;
            if (Cini.GameMode==3) {
                eng=Cini.Tact_currDiff;
            } else {
                eng=(int)Math.floor(vrs.Plrs[ID].DeckLevel/30.0);
            }
            for (i=0;i<eng;i++) {
                // Each unit goes to a slot chosen uniformly from 0 to 7, so one slot can receive
                // several. OldStock mirrors the slot's new decoded count.
                int rnd=(int)Math.floor(Math.random()*8);
                vrs.Plrs[ID].EngStock[rnd]=Msc.RndEncr( Msc.RndDecr( vrs.Plrs[ID].EngStock[rnd])+1);
                vrs.Plrs[ID].OldStock[rnd]=Msc.RndDecr( vrs.Plrs[ID].EngStock[rnd]);
            }
        }
        // playctrs ini
        // core,deck,traine,deploy
        for (i=0;i<4;i++) vrs.Plrs[ID].PlayCtrsBase[i]=Msc.RndEncr(99);
        // All four counters start at 99. GameMode 1 cuts slot 1 to 1, and in mode 901 player 1
        // gets 2 in slots 1 and 2.
        if (Cini.GameMode==1) vrs.Plrs[ID].PlayCtrsBase[1]=Msc.RndEncr(1);
        if (Cini.GameMode==901 && ID==1) {
            vrs.Plrs[ID].PlayCtrsBase[1]=Msc.RndEncr(2);
            vrs.Plrs[ID].PlayCtrsBase[2]=Msc.RndEncr(2);
        }
        // The live counters are copied from the base values, so the base values must be final
        // before this loop.
        for (i=0;i<4;i++) vrs.Plrs[ID].PlayCtrs[i]=vrs.Plrs[ID].PlayCtrsBase[i];
    }



    /**
     * Builds player ID's draw pool, with each card id repeated once per allowed copy, then sets
     * vrs.TmpBaseEng and clears the master slots. RCs uses 0-based races 0 to 8, so 37 means races
     * 3 and 7. The code 99 opens all nine race blocks and adds fixed special cards.
     * UnpredictableDraws samples the pool built here, and BaseData reads the TmpBaseEng set here.
     */
    public static void UnpredictablePool(int ID, int RCs) {
        int i=0;
        int j=0;
        int k=0;
        boolean[] races=new boolean[9];
        int r1= (int) Math.floor(RCs*0.1);  // encoded race 1 0-8
        int r2= RCs%10;  // encoded race 2 0-8
        // With 99 every race block is open; r1 and r2 are then both 9 and are never used as
        // indexes.
        if (RCs==99) {
            for (i=0;i<9;i++) races[i]=true;
        } else {
            races[r1]=true;
            races[r2]=true;
        }
        int off=0;
        int ctr=0;
        int minr=0;
        // Holds nine race blocks of 400 ids at up to 4 copies each. Unused entries stay -1.
        int[] pool=new int[14400];
        for (i=0;i<14400;i++) pool[i]=-1;
        // going thru races
        for (i=0;i<9;i++) {
            if (races[i]) {
                // CardData is laid out in blocks of 400 ids per race, with race i at 400*i to
                // 400*i+399. Entries with CardID 0 are skipped.
                for (j=400*i;j< 400*i +400;j++) {
                    if (vrs.CardData[j].CardID>0) {
                        boolean val=true;
                        // Outside the all-races pool, a card whose MinRace is neither 0 nor 9 is
                        // left out when its Eng2Cost is positive. minr keeps that MinRace for the
                        // copy cut below.
                        if (RCs!=99) {
                            minr=vrs.CardData[j].MinRace;
                            if (minr!=0 && minr!=9 && Msc.RndDecr(vrs.CardData[j].Eng2Cost)>0) val=false;
                        }
                        if (val) {
                            // DeckCustom -1 uses the per-card copy limit and DeckCustom 3 gives
                            // every card 4 copies. For other values ctr is not reassigned and
                            // keeps its previous value.
                            if (vrs.Plrs[ID].DeckCustom==-1) ctr=ValidateUnpredCard(j);
                            if (vrs.Plrs[ID].DeckCustom==3) ctr=4;
                            // Cards with such a MinRace that pass the filter get a third of their
                            // copies, rounded, so 4 becomes 1, 2 becomes 1 and 1 becomes 0.
                            if (RCs!=99 && minr!=0 && minr!=9) ctr=(int)Math.round(ctr*0.3333);
                            for (k=0;k<ctr;k++) {
                                pool[off]=j;
                                off++;
                            }
                        }
                    }
                }
            }
        }
        // Single-race codes add two copies of that race's id 3501 to 3508, and only for DeckCustom
        // -1. A code is single-race when both digits are the same race from 0 to 7, or one digit
        // is 0 to 7 and the other is 8. Example: RCs 38 adds 3504 twice.
        if ((r1>=0 && r1<=7 && (r2==r1 || r2==8)) || (r2>=0 && r2<=7 && (r1==r2 || r1==8 ))) {
            if (vrs.Plrs[ID].DeckCustom==-1) {
                for (k=0;k<2;k++) {
                    if (r1>=0 && r1<=7) {
                        pool[off]=(3501+r1);
                    } else if (r2>=0 && r2<=7) {
                        pool[off]=(3501+r2);
                    }
                    off++;
                }
            }
        }
        // random Trieng cards
        if (r1!=r2 && r1>=0 && r1<=7 && r2>=0 && r2<=7) {
            for (j=0;j<400;j++) {
                if (vrs.CardData[j+400*r1].CardID>0 && vrs.CardData[j+400*r1].MinRace==r2+1) {
                    if (vrs.Plrs[ID].DeckCustom==-1) ctr=ValidateUnpredCard(j+400*r1);
                    if (vrs.Plrs[ID].DeckCustom==3) ctr=4;
                    for (k=0;k<ctr;k++) {
                        pool[off]=(j+400*r1);
                        off++;
                    }
                }
                if (vrs.CardData[j+400*r2].CardID>0 && vrs.CardData[j+400*r2].MinRace==r1+1) {
                    if (vrs.Plrs[ID].DeckCustom==-1) ctr=ValidateUnpredCard(j+400*r2);
                    if (vrs.Plrs[ID].DeckCustom==3) ctr=4;
                    for (k=0;k<ctr;k++) {
                        pool[off]=(j+400*r2);
                        off++;
                    }
                }
            }
            // Only a positive TriEng result adds anything, and it adds two copies.
            int tri=CardGen.TriEng(r1,r2,0,false,false);
            if (tri>0) {
                for (k=0;k<2;k++) {
                    pool[off]=tri;
                    off++;
                }
            }
        }
        // special
        if (RCs==99 && vrs.Plrs[ID].DeckCustom==-1) {
            // The all-races pool adds fixed ids, each with the count at the same index in spctr:
            // 1004 five times, and 1104 and 2301 three times each.
            int[] sptr= {1004,1104,2301};
            int[] spctr={5,3,3};
            for (i=0;i<sptr.length;i++) {
                for (k=0;k<spctr[i];k++) {
                    pool[off]=sptr[i];
                    off++;
                }
            }
        }
        // Entries were written one after another from index 0, so off is the pool size. The copy
        // below fills UnpPool in order and skips the -1 padding.
        vrs.Plrs[ID].UnpCtr=off;
        vrs.Plrs[ID].UnpPool=new int[off];
        for (i=0;i<14400;i++) {
            if (pool[i]>0) {
                vrs.Plrs[ID].UnpPool[i]=pool[i];
            }
        }
        // BaseData reads this value: 8 for the all-races pool, else the first race.
        if (RCs==99) {
            // for all
            vrs.TmpBaseEng=8;
        } else {
            vrs.TmpBaseEng=r1;
        }



        // clear master card data and deck master cards
        for (i=0;i<60;i++) {
            vrs.Plrs[ID].DataMaster[i].CardID=0;
            vrs.Plrs[ID].DeckMaster[i].CardID=0;
        }
        // The local player's flagship goes to slot 73, outside that range, so draws never reuse
        // it. FlagDataToCard fills FlgFnc.FlagCard, which is copied into DataMaster and then from
        // DataMaster into DeckMaster, so these steps must run in this order.
        if (ID==0 && Cini.FlagshipActive) {
            // generate and set flagship card
            FlgFnc.FlagDataToCard(Plr.FlagDataString (false, false, false));
            vrs.Plrs[ID].DataMaster[73].CopyFromCard(FlgFnc.FlagCard);
            vrs.Plrs[ID].DeckMaster[73].CopyFromCard(vrs.Plrs[ID].DataMaster[73]);
            vrs.Plrs[ID].DataMaster[73].DataID=73;
            vrs.Plrs[ID].DeckMaster[73].DataID=73;
            vrs.Plrs[ID].DataMaster[73].FlagShip=true;
            vrs.Plrs[ID].DeckMaster[73].FlagShip=true;
        }
    }







    /**
     * Returns how many copies of card id cid the pool may hold: 4 by default, or 3, 2, 1 or 0 for
     * listed ids. The checks run in sequence, so a later match overrides an earlier one. A result
     * of 0 keeps the card out of the pool; for example 3516 gives 0 and 3503 gives 2.
     */
    private static int ValidateUnpredCard(int cid) {
        int ctr=4;
        // basics
        if (cid==1104 || cid==1109) ctr=3;
        if (cid==307 || cid==606 || cid==610 || cid==816 || cid==825 ||
        cid==1107 || cid==1115 || cid==1224 || cid==1504 || cid==1510 ||
        cid==1606 || cid==2018 || cid==2305 || cid==2401 || cid==2408 ||
        (cid>=3501 && cid<=3508)) ctr=2;
        // specials
        if (cid==17 || cid==302 || cid==801 || cid==1110 || cid==1500 ||
        cid==1505 || cid==2410 || cid==2418 || cid==2429 || cid==2602 ||
        cid==2701 || cid==2712 || cid==2822 || cid==3107) ctr=1;
        if (cid==309 || cid==711 || cid==812 || cid==1100 || cid==1103 ||
        cid==1507 || cid==1512 || cid==1607 || cid==1807 || cid==1910 ||
        cid==2702 || cid==2703 || cid==2704 || cid==2708 || cid==2711 ||
        cid==3109 || cid==3113 || cid==3406 || cid==3516) ctr=0;
        return ctr;
    }

    /**
     * Draws ctr cards, at most 7, from the pool that UnpredictablePool built for player ID. Each
     * drawn card gets a master card in a free slot and becomes the player's deck. UnpCtr must be
     * positive, and the pool must hold a card meeting each draw's filters, because a draw retries
     * until one matches.
     */
    public static void UnpredictableDraws(int ID, int RCs, int ctr, int drawtype) {
        int r1= (int) Math.floor(RCs*0.1);
        int r2= RCs%10;
        int i=0;
        int j=0;
        int race=-1;
        int type=-1;
        boolean valid=false;
        int cid=0;
        int[] cids={-1,-1,-1,-1,-1,-1,-1};
        if (ctr>7) ctr=7;
        for (i=0;i<ctr;i++) {
            // With two different races, each draw takes the first race 60% of the time and the
            // second 40%. Single-race and all-races codes draw with no race filter.
            if (RCs!=99 && r1!=r2) {
                if (Math.random()<0.6) {
                    race=r1;
                } else {
                    race=r2;
                }
            } else {
                race=-1;
            }
            type=-1;
            // With three or more draws, the first three are forced to card types 1, 2 and 3 in
            // order. Drawtype 2 drops the type rule from round 5 on.
            if (ctr>=3 && i<3) type=i+1;
            if (drawtype==2 && vrs.GameRound>=5) type=-1;
            valid=false;
            while (!valid) {
                valid=true;
                // Picks uniformly from the pool, so ids with more copies come up more often. A
                // rejected pick is redrawn.
                cid=vrs.Plrs[ID].UnpPool [(int)Math.floor(Math.random()*vrs.Plrs[ID].UnpCtr)];
                // MajRace is 1-based, hence race+1.
                if (race>=0 && vrs.CardData[cid].MajRace!=race+1) valid=false;
                if (valid && type>=1 && vrs.CardData[cid].CrdType!=type) valid=false;
                // The forced type-2 draw must also have SubType tens of 41, so SubType 415 passes
                // and 420 fails.
                if (ctr>=3 && i==1 && type==2) {
                    if ((int)Math.floor(vrs.CardData[cid].SubType*0.1)!=41) valid=false;
                }
            }
            cids[i]=cid;
        }
        // Each drawn id goes to the lowest master slot whose CardID is 0, and Deck[i] records that
        // slot's index.
        for (i=0;i<ctr;i++) {
            for (j=0;j<60;j++) {
                if (vrs.Plrs[ID].DeckMaster[j].CardID==0) {
                    Cini.MasterCardGen(ID,j,cids[i]);
                    vrs. Plrs[ID]. Deck[i]=j;
                    break;
                }
            }
        }
        // The deck size is the number of draws, after ctr was capped at 7.
        vrs. Plrs[ID]. SetDeckCtr(ctr);
    }



    /**
     * Builds a random deck of card ids into vrs.TmpDeck and returns 0, or 1 when fewer than 40
     * cards result. RCs is the two-digit race code, and 99 picks one at random. lvl is passed on
     * to the card generator. ttc picks one of four ship-size share tables, and 4 picks one at
     * random. Cards come as a first-race block, a second-race block, then a fill-up block that
     * depends on the race pair, and finally every id is capped at 4 copies.
     */
    public static int GenDeck(int RCs, int lvl, int ttc) {
        int err=0;
        int i=0;
        int j=0;

        int[] tmpdck=new int[60];
        for (i=0;i<=59;i++) tmpdck[i]=0;
        // Each digit is random from 0 to 8, so 3 and 7 give 37.
        if (RCs==99) RCs=(int)(Math.floor(Math.random()*9)*10+Math.floor(Math.random()*9));

        // Races are 1-based from here on, 1 to 9. Race 9 is handled as its own case throughout.
        int r1= (int) Math.floor(RCs*0.1)+1;
        int r2= RCs%10+1;

        int ctr=0;
        int ctrEng=0;
        int ctrAct=0;
        int ctrStr=0;
        int ctrShp=0;
        int crds=0;
        // The spectrum core id and the base for artifact ids. Artifacts are 3500 plus a 1-based
        // race, so 3501 to 3508; 3500 itself is used when both races are 9.
        int SpectrumCore=3516;
        int EngArtifacts=3500;
        // Share of each block given to engine structures, so round(23*0.41) gives 9 of 23.
        double EngStructMod=0.41;

        if (ttc==4) ttc=(int)Math.floor(Math.random()*4);

        int[] Shps=new int[6];
        // Ship-size shares for sizes 0 to 5, one table for each ttc value from 0 to 3; each table
        // sums to 1.
        double[] balshp= {0.2,0.15,0.3,0.05,0.2,0.1};
        double[] shpshp= {0.25,0.05,0.35,0.0,0.2,0.15};
        double[] conshp= {0.1,0.4,0.3,0.05,0.15,0.0};
        double[] defshp= {0.2,0.15,0.3,0.05,0.23,0.07};

        //race 1
        ctr=(int)Math.floor(Math.random()*7)+20;
        // The first-race block has 20 to 26 cards. Ship sizes are rounded shares, and the
        // remainder goes to size 2 (size 1 for ttc 2), so the sizes add up to ctrShp. Example: 23
        // cards, ttc 0, 2 actions and 1 structure give 9 engines and 11 ships split 2, 2, 3, 1, 2,
        // 1.
        ctrEng=(int)Math.round(ctr*EngStructMod);
        if (ttc==0) {ctrAct=(int)Math.floor(Math.random()*2)+2;
            ctrStr=(int)Math.floor(Math.random()*3); ctrShp=ctr-ctrEng-ctrAct-ctrStr;
            for (i=0;i<=5;i++) {Shps[i]=(int)Math.round(ctrShp*balshp[i]);} Shps[2]= ctrShp-Shps[0]-Shps[1]-Shps[3]-Shps[4]-Shps[5];}
        if (ttc==1) {ctrAct=(int)Math.floor(Math.random()*3);
            ctrStr=(int)Math.floor(Math.random()*2); ctrShp=ctr-ctrEng-ctrAct-ctrStr;
            for (i=0;i<=5;i++) {Shps[i]=(int)Math.round(ctrShp*shpshp[i]);} Shps[2]= ctrShp-Shps[0]-Shps[1]-Shps[3]-Shps[4]-Shps[5];}
        if (ttc==2) {ctrAct=(int)Math.floor(Math.random()*3)+2;
            ctrStr=(int)Math.floor(Math.random()*2)+0; ctrShp=ctr-ctrEng-ctrAct-ctrStr;
            for (i=0;i<=5;i++) {Shps[i]=(int)Math.round(ctrShp*conshp[i]);} Shps[1]= ctrShp-Shps[0]-Shps[2]-Shps[3]-Shps[4]-Shps[5];}
        if (ttc==3) {ctrAct=(int)Math.floor(Math.random()*2)+3;
            ctrStr=(int)Math.floor(Math.random()*3); ctrShp=ctr-ctrEng-ctrAct-ctrStr;
            for (i=0;i<=5;i++) {Shps[i]=(int)Math.round(ctrShp*defshp[i]);} Shps[2]= ctrShp-Shps[0]-Shps[1]-Shps[3]-Shps[4]-Shps[5];}

        // crds counts every slot written, including any 0 the generator returns. Such zeros drop
        // out when the stacks are counted.
        for (j=0;j<=5;j++) {
            for (i=1;i<=Shps[j];i++) {
                tmpdck[crds]=CardGen.CardGenerator(CardGen.Ship,r1,0,j,ttc,lvl); crds++;
            }
        }
        for (i=0;i<ctrEng;i++) {
            tmpdck[crds]=CardGen.CardGenerator(CardGen.EngStruct,r1,0,0,ttc,lvl); crds++;
        }
        for (i=0;i<ctrStr;i++) {
            tmpdck[crds]=CardGen.CardGenerator(CardGen.MscStruct,r1,0,0,ttc,lvl); crds++;
        }
        for (i=0;i<ctrAct;i++) {
            tmpdck[crds]=CardGen.CardGenerator(CardGen.Action,r1,0,0,ttc,lvl); crds++;
        }

        //race 2

        ctr=(int)Math.floor(Math.random()*5)+13;
        // kada race x race
        if (r1==9 && r2==9) ctr+=3;
        // The second-race block has 13 to 17 cards, or 16 to 20 when both races are 9. Size 5 is
        // zeroed before the remainder is taken, so its share moves to size 2 (size 1 for ttc 2).
        ctrEng=(int)Math.round(ctr*EngStructMod);
        if (ttc==0) {ctrAct=(int)Math.floor(Math.random()*2)+1;
            ctrStr=0;
            ctrShp=ctr-ctrEng-ctrAct-ctrStr;
            for (i=0;i<=5;i++) {Shps[i]=(int)Math.round(ctrShp*balshp[i]);} Shps[5]=0; Shps[2]= ctrShp-Shps[0]-Shps[1]-Shps[3]-Shps[4]-Shps[5];}
        if (ttc==1) {ctrAct=(int)Math.floor(Math.random()*2);
            ctrStr=0;
            ctrShp=ctr-ctrEng-ctrAct-ctrStr;
            for (i=0;i<=5;i++) {Shps[i]=(int)Math.round(ctrShp*shpshp[i]);} Shps[5]=0; Shps[2]= ctrShp-Shps[0]-Shps[1]-Shps[3]-Shps[4]-Shps[5];}
        if (ttc==2) {ctrAct=(int)Math.floor(Math.random()*2)+1;
            ctrStr=(int)Math.floor(Math.random()*2);
            ctrShp=ctr-ctrEng-ctrAct-ctrStr;
            for (i=0;i<=5;i++) {Shps[i]=(int)Math.round(ctrShp*conshp[i]);} Shps[5]=0; Shps[1]= ctrShp-Shps[0]-Shps[2]-Shps[3]-Shps[4]-Shps[5];}
        if (ttc==3) {ctrAct=(int)Math.floor(Math.random()*3)+1;
            ctrStr=0;
            ctrShp=ctr-ctrEng-ctrAct-ctrStr;
            for (i=0;i<=5;i++) {Shps[i]=(int)Math.round(ctrShp*defshp[i]);} Shps[5]=0; Shps[2]= ctrShp-Shps[0]-Shps[1]-Shps[3]-Shps[4]-Shps[5];}

        for (j=0;j<=5;j++) {
            for (i=1;i<=Shps[j];i++) {
                // kada race x race
                if (r1==9 && r2==9) {
                    // With both races 9, ships come from the pair (9, 9). With only the second
                    // race 9, 40% come from the first race alone and 60% from race 9. Otherwise
                    // 35% try a dual-race ship, falling back to the second race alone when that
                    // yields 0, and the rest come from the second race.
                    tmpdck[crds]=CardGen.CardGenerator(CardGen.Ship,r1,r2,j,ttc,lvl);
                } else if (r2==9) {
                    if (Math.random()<0.4) {
                        tmpdck[crds]=CardGen.CardGenerator(CardGen.Ship,r1,0,j,ttc,lvl);
                    } else {
                        tmpdck[crds]=CardGen.CardGenerator(CardGen.Ship,r2,0,j,ttc,lvl);
                    }
                } else {
                    if (Math.random()<0.35) {
                        tmpdck[crds]=CardGen.CardGenerator(CardGen.Ship,r1,r2,j,ttc,lvl);
                        if (tmpdck[crds]==0) tmpdck[crds]=CardGen.CardGenerator(CardGen.Ship,r2,0,j,ttc,lvl);
                    } else {
                        tmpdck[crds]=CardGen.CardGenerator(CardGen.Ship,r2,0,j,ttc,lvl);
                    }
                }
                crds++;
            }
        }
        for (i=0;i<ctrEng;i++) {
            // kada race x race
            if (r1==9 && r2==9) {
                // With both races 9, 65% are race-9 engine structures and the rest are TriEng
                // results. With only the second race 9, 85% come from the first race. Otherwise
                // all come from the second race.
                if (Math.random()<0.65) {
                    tmpdck[crds]=CardGen.CardGenerator(CardGen.EngStruct,9,0,0,ttc,lvl);
                } else {
                    tmpdck[crds]=CardGen.TriEng(9,9,9,false,true);
                }
            } else if (r2==9) {
                if (Math.random()<0.85) {
                    tmpdck[crds]=CardGen.CardGenerator(CardGen.EngStruct,r1,0,0,ttc,lvl);
                } else {
                    tmpdck[crds]=CardGen.CardGenerator(CardGen.EngStruct,r2,0,0,ttc,lvl);
                }
            } else {
                tmpdck[crds]=CardGen.CardGenerator(CardGen.EngStruct,r2,0,0,ttc,lvl);
            }
            crds++;
        }
        for (i=0;i<ctrStr;i++) {
            // kada race x race
            if (r1==9 && r2==9) {
                // Structures and actions use the same split as ships: the pair (9, 9), or 40/60
                // first/second when the second race is 9, or 35% dual-race with a second-race
                // fallback.
                tmpdck[crds]=CardGen.CardGenerator(CardGen.MscStruct,r1,r2,0,ttc,lvl);
            } else if (r2==9) {
                if (Math.random()<0.4) {
                    tmpdck[crds]=CardGen.CardGenerator(CardGen.MscStruct,r1,0,0,ttc,lvl);
                } else {
                    tmpdck[crds]=CardGen.CardGenerator(CardGen.MscStruct,r2,0,0,ttc,lvl);
                }
            } else {
                if (Math.random()<0.35) {
                    tmpdck[crds]=CardGen.CardGenerator(CardGen.MscStruct,r1,r2,0,ttc,lvl);
                    if (tmpdck[crds]==0) tmpdck[crds]=CardGen.CardGenerator(CardGen.MscStruct,r2,0,0,ttc,lvl);
                } else {
                    tmpdck[crds]=CardGen.CardGenerator(CardGen.MscStruct,r2,0,0,ttc,lvl);
                }
            }
            crds++;
        }
        for (i=0;i<ctrAct;i++) {
            // kada race x race
            if (r1==9 && r2==9) {
                tmpdck[crds]=CardGen.CardGenerator(CardGen.Action,r1,r2,0,ttc,lvl);
            } else if (r2==9) {
                if (Math.random()<0.4) {
                    tmpdck[crds]=CardGen.CardGenerator(CardGen.Action,r1,0,0,ttc,lvl);
                } else {
                    tmpdck[crds]=CardGen.CardGenerator(CardGen.Action,r2,0,0,ttc,lvl);
                }
            } else {
                if (Math.random()<0.35) {
                    tmpdck[crds]=CardGen.CardGenerator(CardGen.Action,r1,r2,0,ttc,lvl);
                    if (tmpdck[crds]==0) tmpdck[crds]=CardGen.CardGenerator(CardGen.Action,r2,0,0,ttc,lvl);
                } else {
                    tmpdck[crds]=CardGen.CardGenerator(CardGen.Action,r2,0,0,ttc,lvl);
                }
            }
            crds++;
        }

        // single race (or race with any): fill up to 45 cards

        if (r1<9 && (r2==r1 || r2==9)) {
            // A single race, or one race paired with race 9, is topped up to 45 cards with at
            // least 5 added, so 38 cards so far gives 7 and 43 gives 5. Structures are zero here,
            // so the structure loop adds nothing.
            ctr=45-crds;
            if (ctr<5) ctr=5;
            ctrEng=(int)Math.round(ctr*EngStructMod);

            if (ttc==0) {ctrAct=(int)Math.floor(Math.random()*2);
                ctrStr=0;
                ctrShp=ctr-ctrEng-ctrAct-ctrStr;
                for (i=0;i<=5;i++) {Shps[i]=(int)Math.round(ctrShp*balshp[i]);} Shps[2]= ctrShp-Shps[0]-Shps[1]-Shps[3]-Shps[4]-Shps[5];}
            if (ttc==1) {ctrAct=(int)Math.floor(Math.random()*2);
                ctrStr=0;
                ctrShp=ctr-ctrEng-ctrAct-ctrStr;
                for (i=0;i<=5;i++) {Shps[i]=(int)Math.round(ctrShp*shpshp[i]);} Shps[2]= ctrShp-Shps[0]-Shps[1]-Shps[3]-Shps[4]-Shps[5];}
            if (ttc==2) {ctrAct=(int)Math.floor(Math.random()*2)+1;
                ctrStr=0;
                ctrShp=ctr-ctrEng-ctrAct-ctrStr;
                for (i=0;i<=5;i++) {Shps[i]=(int)Math.round(ctrShp*conshp[i]);} Shps[1]= ctrShp-Shps[0]-Shps[2]-Shps[3]-Shps[4]-Shps[5];}
            if (ttc==3) {ctrAct=(int)Math.floor(Math.random()*2);
                ctrStr=0;
                ctrShp=ctr-ctrEng-ctrAct-ctrStr;
                for (i=0;i<=5;i++) {Shps[i]=(int)Math.round(ctrShp*defshp[i]);} Shps[2]= ctrShp-Shps[0]-Shps[1]-Shps[3]-Shps[4]-Shps[5];}

            for (j=0;j<=5;j++) {
                for (i=1;i<=Shps[j];i++) {
                    // Ships and actions in this block come 35% from the second race and 65% from
                    // the first; engines come only from the first race.
                    if (Math.random()<0.35) {
                        tmpdck[crds]=CardGen.CardGenerator(CardGen.Ship,r2,0,j,ttc,lvl); crds++;
                    } else {
                        tmpdck[crds]=CardGen.CardGenerator(CardGen.Ship,r1,0,j,ttc,lvl); crds++;
                    }
                }
            }
            for (i=0;i<ctrEng;i++) {
                tmpdck[crds]=CardGen.CardGenerator(CardGen.EngStruct,r1,0,0,ttc,lvl); crds++;
            }
            for (i=0;i<ctrStr;i++) {
                tmpdck[crds]=CardGen.CardGenerator(CardGen.MscStruct,r1,0,0,ttc,lvl); crds++;
            }
            for (i=0;i<ctrAct;i++) {
                if (Math.random()<0.35) {
                    tmpdck[crds]=CardGen.CardGenerator(CardGen.Action,r2,0,0,ttc,lvl); crds++;
                } else {
                    tmpdck[crds]=CardGen.CardGenerator(CardGen.Action,r1,0,0,ttc,lvl); crds++;
                }
            }
        }

        // two different races: swap basic engine structures for dual-race ones, tri engines and spectrum cores, add artifacts

        if (r1<9 && r2!=r1 && r2<9) {
            // Applies to two different races from 1 to 8. tmpctr counts the engine-type cards
            // placed by the steps below. It stops swaps at 10, spectrum cores at 11 and artifacts
            // at 12. Example: 8 dual-race swaps and 2 TriEng swaps reach 10, so no TriEng is
            // appended, one spectrum core brings it to 11 and one artifact to 12.
            int tmpctr=0;
            int tmpid=0;
            ctrEng=0;
            for (i=0;i<crds;i++) {
                if (tmpctr<8 && ctrEng<8) {
                    // This is the position within the 400-id race block, and 200 to 202 mark the
                    // basic engine structures to swap. Tries alternate the race order (r1, r2) and
                    // (r2, r1). A try that yields 0 keeps the card but still uses one of the 8
                    // tries.
                    tmpid=tmpdck[i]%400;
                    if (tmpid>=200 && tmpid<=202) {
                        if (ctrEng%2==0) {ctr=CardGen.CardGenerator(CardGen.EngStruct,r1,r2,0,ttc,lvl);} else {ctr=CardGen.CardGenerator(CardGen.EngStruct,r2,r1,0,ttc,lvl);}
                        if (ctr!=0) {tmpdck[i]=ctr; tmpctr++;} ctrEng++; }}}
            // When fewer than 10 swaps succeeded, up to 4 more basic engines are swapped: the
            // first two tries aim for a TriEng card and the next two for the spectrum core.
            if (tmpctr<10)  {ctrEng=0; for (i=0;i<crds;i++) {
                if (tmpctr<10 && ctrEng<4) {
                    tmpid=tmpdck[i]%400;
                    if (tmpid>=200 && tmpid<=202) {
                        if (ctrEng<=1) {ctr=CardGen.TriEng(r1,r2,0,false,false);} else {ctr=SpectrumCore;}
                        if (ctr!=0) {tmpdck[i]=ctr;tmpctr++;} ctrEng++; }}} }
            ctrEng=0;
            // From here ctrEng counts the appended engine cards, so the engine quota below can
            // subtract them.
            for (i=0;i<=1;i++)  {if (tmpctr<10) { tmpid=CardGen.TriEng(r1,r2,0,false,false);if (tmpid!=0) {tmpdck[crds]=tmpid;crds++; ctrEng++;tmpctr++;} } }
            for (i=0;i<=1;i++)  {if (tmpctr<11) { tmpdck[crds]=SpectrumCore; crds++; ctrEng++; tmpctr++; } }
            for (i=0;i<=3;i++)  {if (tmpctr<12) {
                // Artifacts alternate first race, second race, giving the same ids 3501 to 3508
                // that UnpredictablePool adds for single races.
                if (i%2==0) {tmpid=EngArtifacts+r1;} else {tmpid=EngArtifacts+r2;}
                tmpdck[crds]=tmpid; crds++; ctrEng++; tmpctr++; } }

            // ctr is 42 to 50 minus the cards placed so far, with a minimum of 4. The engine count
            // is ceil(ctr*0.41) minus the engine cards just appended, floored at 0, so ctr 4 gives
            // 2, and with 6 appended the count becomes 0.
            ctr=42-crds+(int)Math.floor(Math.random()*9);
            if (ctr<4) ctr=4;
            ctrEng=-ctrEng+(int)Math.ceil(ctr*EngStructMod);
            if (ctrEng<0) ctrEng=0;

            if (ttc==0) {ctrAct=(int)Math.floor(Math.random()*2)+1;
                ctrStr=0;
                ctrShp=ctr-ctrEng-ctrAct-ctrStr;
                for (i=0;i<=5;i++) {Shps[i]=(int)Math.round(ctrShp*balshp[i]);} Shps[2]= ctrShp-Shps[0]-Shps[1]-Shps[3]-Shps[4]-Shps[5];}
            if (ttc==1) {ctrAct=(int)Math.floor(Math.random()*2);
                ctrStr=0;
                ctrShp=ctr-ctrEng-ctrAct-ctrStr;
                for (i=0;i<=5;i++) {Shps[i]=(int)Math.round(ctrShp*shpshp[i]);} Shps[2]= ctrShp-Shps[0]-Shps[1]-Shps[3]-Shps[4]-Shps[5];}
            if (ttc==2) {ctrAct=(int)Math.floor(Math.random()*2)+1;
                ctrStr=0;
                ctrShp=ctr-ctrEng-ctrAct-ctrStr;
                for (i=0;i<=5;i++) {Shps[i]=(int)Math.round(ctrShp*conshp[i]);} Shps[1]= ctrShp-Shps[0]-Shps[2]-Shps[3]-Shps[4]-Shps[5];}
            if (ttc==3) {ctrAct=(int)Math.floor(Math.random()*2)+1;
                ctrStr=0;
                ctrShp=ctr-ctrEng-ctrAct-ctrStr;
                for (i=0;i<=5;i++) {Shps[i]=(int)Math.round(ctrShp*defshp[i]);} Shps[2]= ctrShp-Shps[0]-Shps[1]-Shps[3]-Shps[4]-Shps[5];}

            for (j=0;j<=5;j++) {
                for (i=1;i<=Shps[j];i++) {
                    // Each ship tries the race pair, then the first race alone, then the second.
                    // If all three return 0 the card is skipped, so this block can add fewer cards
                    // than planned.
                    tmpid=CardGen.CardGenerator(CardGen.Ship,r1,r2,j,ttc,lvl);
                    if (tmpid==0) tmpid=CardGen.CardGenerator(CardGen.Ship,r1,0,j,ttc,lvl);
                    if (tmpid==0) tmpid=CardGen.CardGenerator(CardGen.Ship,r2,0,j,ttc,lvl);
                    if (tmpid>0) {tmpdck[crds]=tmpid; crds++;}
                }
            }
            // Engine slots in this block hold artifacts only: odd i takes the second race and even
            // i the first.
            for (i=1;i<=ctrEng;i++) {
                if (i%2==0) {tmpid=EngArtifacts+r1;} else {tmpid=EngArtifacts+r2;}
                tmpdck[crds]=tmpid; crds++;
            }
            for (i=1;i<=ctrStr;i++) {
                tmpid=CardGen.CardGenerator(CardGen.MscStruct,r1,r2,0,ttc,lvl);
                if (tmpid==0) tmpid=CardGen.CardGenerator(CardGen.MscStruct,r1,0,0,ttc,lvl);
                if (tmpid==0) tmpid=CardGen.CardGenerator(CardGen.MscStruct,r2,0,0,ttc,lvl);
                if (tmpid>0) {tmpdck[crds]=tmpid; crds++;}
            }
            for (i=1;i<=ctrAct;i++) {
                tmpid=CardGen.CardGenerator(CardGen.Action,r1,r2,0,ttc,lvl);
                if (tmpid==0) tmpid=CardGen.CardGenerator(CardGen.Action,r1,0,0,ttc,lvl);
                if (tmpid==0) tmpid=CardGen.CardGenerator(CardGen.Action,r2,0,0,ttc,lvl);
                if (tmpid>0) {tmpdck[crds]=tmpid; crds++;}
            }
        }

        // first race is 9

        if (r1==9 && r2<=9) {
            // First race 9 with any second race: the same 42-to-50 target as above, with no engine
            // cards subtracted.
            ctr=42-crds+(int)Math.floor(Math.random()*9);
            if (ctr<4) ctr=4;
            ctrEng=(int)Math.ceil(ctr*EngStructMod);

            if (ttc==0) {ctrAct=(int)Math.floor(Math.random()*2)+1;
                ctrStr=0;
                ctrShp=ctr-ctrEng-ctrAct-ctrStr;
                for (i=0;i<=5;i++) {Shps[i]=(int)Math.round(ctrShp*balshp[i]);} Shps[2]= ctrShp-Shps[0]-Shps[1]-Shps[3]-Shps[4]-Shps[5];}
            if (ttc==1) {ctrAct=(int)Math.floor(Math.random()*2);
                ctrStr=0;
                ctrShp=ctr-ctrEng-ctrAct-ctrStr;
                for (i=0;i<=5;i++) {Shps[i]=(int)Math.round(ctrShp*shpshp[i]);} Shps[2]= ctrShp-Shps[0]-Shps[1]-Shps[3]-Shps[4]-Shps[5];}
            if (ttc==2) {ctrAct=(int)Math.floor(Math.random()*2)+1;
                ctrStr=0;
                ctrShp=ctr-ctrEng-ctrAct-ctrStr;
                for (i=0;i<=5;i++) {Shps[i]=(int)Math.round(ctrShp*conshp[i]);} Shps[1]= ctrShp-Shps[0]-Shps[2]-Shps[3]-Shps[4]-Shps[5];}
            if (ttc==3) {ctrAct=(int)Math.floor(Math.random()*2)+1;
                ctrStr=0;
                ctrShp=ctr-ctrEng-ctrAct-ctrStr;
                for (i=0;i<=5;i++) {Shps[i]=(int)Math.round(ctrShp*defshp[i]);} Shps[2]= ctrShp-Shps[0]-Shps[1]-Shps[3]-Shps[4]-Shps[5];}

            for (j=0;j<=5;j++) {
                for (i=1;i<=Shps[j];i++) {
                    // When the second race is also 9, half come from the pair (9, 9) and half from
                    // 9 alone; otherwise half come from each race alone. Engines, structures and
                    // actions below use the same split.
                    if (r2==9) {
                        if (Math.random()<0.5) {
                            tmpdck[crds]=CardGen.CardGenerator(CardGen.Ship,r1,r2,j,ttc,lvl);
                        } else {
                            tmpdck[crds]=CardGen.CardGenerator(CardGen.Ship,r1,0,j,ttc,lvl);
                        }
                    } else {
                        if (Math.random()<0.5) {
                            tmpdck[crds]=CardGen.CardGenerator(CardGen.Ship,r1,0,j,ttc,lvl);
                        } else {
                            tmpdck[crds]=CardGen.CardGenerator(CardGen.Ship,r2,0,j,ttc,lvl);
                        }
                    } crds++;
                }
            }

            for (i=0;i<ctrEng;i++) {
                if (r2==9) {
                    if (Math.random()<0.5) {
                        tmpdck[crds]=CardGen.CardGenerator(CardGen.EngStruct,r1,r2,0,ttc,lvl);
                    } else {
                        tmpdck[crds]=CardGen.CardGenerator(CardGen.EngStruct,r1,0,0,ttc,lvl);
                    }
                }else {
                    if (Math.random()<0.5) {
                        tmpdck[crds]=CardGen.CardGenerator(CardGen.EngStruct,r1,0,0,ttc,lvl);
                    } else {
                        tmpdck[crds]=CardGen.CardGenerator(CardGen.EngStruct,r2,0,0,ttc,lvl);
                    }
                }
                crds++;
            }

            for (i=0;i<ctrStr;i++) {
                if (r2==9) {
                    if (Math.random()<0.5) {
                        tmpdck[crds]=CardGen.CardGenerator(CardGen.MscStruct,r1,r2,0,ttc,lvl);
                    } else {
                        tmpdck[crds]=CardGen.CardGenerator(CardGen.MscStruct,r1,0,0,ttc,lvl);
                    }
                }else {
                    if (Math.random()<0.5) {
                        tmpdck[crds]=CardGen.CardGenerator(CardGen.MscStruct,r1,0,0,ttc,lvl);
                    } else {
                        tmpdck[crds]=CardGen.CardGenerator(CardGen.MscStruct,r2,0,0,ttc,lvl);
                    }
                }
                crds++;
            }

            for (i=0;i<ctrAct;i++) {
                if (r2==9) {
                    if (Math.random()<0.5) {
                        tmpdck[crds]=CardGen.CardGenerator(CardGen.Action,r1,r2,0,ttc,lvl);
                    } else {
                        tmpdck[crds]=CardGen.CardGenerator(CardGen.Action,r1,0,0,ttc,lvl);
                    }
                }else {
                    if (Math.random()<0.5) {
                        tmpdck[crds]=CardGen.CardGenerator(CardGen.Action,r1,0,0,ttc,lvl);
                    } else {
                        tmpdck[crds]=CardGen.CardGenerator(CardGen.Action,r2,0,0,ttc,lvl);
                    }
                }
                crds++;
            }

            // fixed special cards when both races are 9

            if (r1==9 && r2==9) {
                // Two passes each append the five fixed ids, so the deck gains 1004 four times and
                // 1104, 2301 and 3516 twice each.
                for (i=0;i<2;i++) {
                    tmpdck[crds+0]=1004;
                    tmpdck[crds+1]=1004;
                    tmpdck[crds+2]=1104;
                    tmpdck[crds+3]=2301;
                    tmpdck[crds+4]=3516;
                    crds+=5;
                }
            }
        }

        // limit to 4

        int[] stacks=new int[60];
        // stacks holds each distinct id once, and nums holds its count at the same index. A stack
        // value of 0 marks a free stack.
        int[] nums=new int[60];
        boolean found=false;
        for (i=0;i<60;i++) {stacks[i]=0;nums[i]=0;}
        // stack size

        for (i=0;i<60;i++) {
            // Entries of 0 are skipped, so failed generator calls never reach the final deck.
            if (tmpdck[i]>0) {
                // check for same
                found=false;
                for (j=0;j<60;j++) {
                    if (stacks[j]==tmpdck[i]) { found=true; nums[j]++; break; }
                }
                if (!found) {
                    for (j=0;j<60;j++) {
                        if (stacks[j]==0) { found=true; stacks[j]=tmpdck[i]; nums[j]=1; break;}
                    }
                }
            }
        }

        int chkctr=0;
        boolean cont=true;
        int tmpid=0;
        int typ=0;
        int siz=0;
        // The surplus copies of any id above 4 are rerolled one at a time. A replacement can join
        // a stack this pass has already passed, or push another stack above 4. The scan therefore
        // repeats until a pass changes nothing, for at most 16 passes.
        while (cont && chkctr<16) {
            cont=false;
            chkctr++;
            for (i=0;i<60;i++) {
                while (nums[i]>4) {
                    cont=true;
                    tmpid=stacks[i];

                    // The surplus card's type decides which kind of card is generated: below 400 a
                    // ship, 410 an engine structure, 411 to 599 another structure and 610 or above
                    // an action.
                    typ=vrs.CardData[tmpid].CrdType;
                    siz=0;

                    // define new size
                    if (typ<400) {
                        // Ship types come in pairs, x and 200+x, and map to a size near the
                        // original's: 10 and 70 give size 0 or 1, 20 gives 2, 80 and 90 give 3 or
                        // 2, 30 gives 4, and 40 to 60 give 5 or 4. Other types keep size 0.
                        if (typ==10 || typ==210) { if (Math.random()<0.5) {siz=0;} else {siz=1;} }
                        if (typ==70 || typ==270) { if (Math.random()<0.5) {siz=1;} else {siz=0;} }
                        if (typ==20 || typ==220) siz=2;
                        if (typ==80 || typ==90 || typ==280 || typ==290) { if (Math.random()<0.5) {siz=3;} else {siz=2;} }
                        if (typ==30 || typ==230) siz=4;
                        if (typ==40 || typ==50 || typ==60 || typ==240 || typ==250 || typ==260) { if (Math.random()<0.5) {siz=5;} else {siz=4;} }
                    }

                    // reroll the surplus card; spectrum cores are replaced by engine artifacts
                    if (tmpid!=SpectrumCore) {
                        // Regenerates until the new id differs from the surplus one.
                        ctr=tmpid;
                        while (ctr==tmpid) {
                            // With both races 9, each try uses a random pair from races 1 to 8 and
                            // repeats while the generator returns 0; structures use ttc 0 here.
                            // With only the first race 9, the replacement comes from the second
                            // race alone. Otherwise it comes from the first race alone.
                            if (r1==9 && r2==9) {
                                int newid=0;
                                while (newid==0) {
                                    if (typ<400) newid=CardGen.CardGenerator(CardGen.Ship,(int)(Math.floor(Math.random()*8)+1),(int)(Math.floor(Math.random()*8)+1),siz,ttc,lvl);
                                    if (typ==410) newid=CardGen.CardGenerator(CardGen.EngStruct,(int)(Math.floor(Math.random()*8)+1),(int)(Math.floor(Math.random()*8)+1),0,0,lvl);
                                    if (typ>410 && typ<600) newid=CardGen.CardGenerator(CardGen.MscStruct,(int)(Math.floor(Math.random()*8)+1),(int)(Math.floor(Math.random()*8)+1),0,0,lvl);
                                    if (typ>=610) newid=CardGen.CardGenerator(CardGen.Action,(int)(Math.floor(Math.random()*8)+1),(int)(Math.floor(Math.random()*8)+1),0,ttc,lvl);
                                } ctr=newid;
                            }else if (r1==9) {
                                if (typ<400) ctr=CardGen.CardGenerator(CardGen.Ship,r2,0,siz,ttc,lvl);
                                if (typ==410) ctr=CardGen.CardGenerator(CardGen.EngStruct,r2,0,0,ttc,lvl);
                                if (typ>410 && typ<600) ctr=CardGen.CardGenerator(CardGen.MscStruct,r2,0,0,ttc,lvl);
                                if (typ>=610) ctr=CardGen.CardGenerator(CardGen.Action,r2,0,0,ttc,lvl);
                            } else {
                                if (typ<400) ctr=CardGen.CardGenerator(CardGen.Ship,r1,0,siz,ttc,lvl);
                                if (typ==410) ctr=CardGen.CardGenerator(CardGen.EngStruct,r1,0,0,ttc,lvl);
                                if (typ>410 && typ<600) ctr=CardGen.CardGenerator(CardGen.MscStruct,r1,0,0,ttc,lvl);
                                if (typ>=610) ctr=CardGen.CardGenerator(CardGen.Action,r1,0,0,ttc,lvl);
                            }
                        }
                    }else {
                        // Surplus spectrum cores are not regenerated but become an artifact. That
                        // is 3500 when both races are 9, 3500 plus the second race when only the
                        // first is 9, and otherwise 3500 plus the first race, so first race 3
                        // gives 3503.
                        if (r1==9 && r2==9) {
                            ctr=EngArtifacts;
                        } else if (r1==9) {
                            ctr=EngArtifacts+r2;
                        } else {
                            ctr=EngArtifacts+r1;
                        }
                    }

                    // decrement prev
                    nums[i]--;

                    // process new
                    found=false;
                    // The new id joins its existing stack or takes the first free one, as in the
                    // first count.
                    for (j=0;j<60;j++) {
                        if (stacks[j]==ctr) { found=true; nums[j]++; break; }
                    }
                    if (!found) {
                        for (j=0;j<60;j++) {
                            if (stacks[j]==0) { found=true; stacks[j]=ctr; nums[j]=1; break;}
                        }
                    }
                }
            }
        }

        // TmpDeck is rebuilt grouped by stack, with each id repeated nums times. The order follows
        // stacks, not the order of generation, and leftover slots stay 0.
        for (i=0;i<60;i++)  vrs.TmpDeck[i]=0;
        ctr=0;
        for (i=0;i<60;i++) {
            if (stacks[i]>0) {
                for (j=1;j<=nums[i];j++) {
                    vrs.TmpDeck[ctr]=stacks[i];
                    ctr++;
                }
            }
        }
        // Converts back to a 0-based race for BaseData, so race 9 becomes 8, the index that
        // BaseData seeds with 2 engine units.
        vrs.TmpBaseEng=r1-1;
        ctr=0;
        // Counts the filled entries at indexes 0 to 58. Fewer than 40 is logged and returned as
        // error 1, and TmpDeck still keeps the short list.
        for (i=0;i<59;i++) {
            if (vrs.TmpDeck[i]>0) ctr++;
        }
        if (ctr<40) {
            Util.Trace("ERROR ", "deck has "+ctr+" cards");
            err=1;
        }
        return err;
    }
}
