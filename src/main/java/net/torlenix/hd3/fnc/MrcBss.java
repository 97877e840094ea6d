/*
 * Sets up the computer-side player in slot 1 for a mercenary match: it picks or generates a boss
 * card, fills a deck of support cards, sets base player stats, installs up to six global aura
 * boosts and draws an opening hand. MercValidate settles race, boss id and level in Cini;
 * MercSetup then halves the level and runs GenBoss, GenDeck, BaseData, MercBoosts and OpeningHand
 * in that order, because later steps read the boss that GenBoss leaves in bossCard and in deck
 * slot 68. Boss ids listed in BIDs get fixed stats and boosts from tables. Any other boss is
 * switched to the custom id 200, whose card and main boosts are rolled largely from a seeded pool
 * (InitRnds/GenRnd). All working state lives in static fields, so it carries over from one setup
 * to the next.
 */
package net.torlenix.hd3.fnc;

import static net.torlenix.hd3.Msc.FixEncr;
import static net.torlenix.hd3.Msc.RndDecr;
import static net.torlenix.hd3.Msc.RndEncr;
import static net.torlenix.hd3.vrs.CardData;
import static net.torlenix.hd3.vrs.MercData;
import static net.torlenix.hd3.vrs.Plrs;

import net.torlenix.hd3.dat.Card;
import net.torlenix.hd3.dat.Cproc;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.rdr.Util;
import net.torlenix.hd3.vrs;

/**
 * Holds only static members; every method writes into Plrs[1] and the shared static fields below
 * rather than returning results.
 */
public class MrcBss {

    /**
     * Working copy of the boss card, built by GenBoss through BossData or CustomBoss; MercBoosts
     * and the sprite searches read its MajRace, and its finished state is copied into slot 68 of
     * both master lists.
     */
    private static Card bossCard = new Card();

    /**
     * Card id used for a custom boss, or -1 when none is chosen yet; MercValidate resets it to -1
     * and may set it to a replaced boss, and GenBoss picks a random id when it is still negative.
     */
    public static int CustomID = -1;
    /**
     * Set true only when MercValidate has swapped a boss that has no table entry in BIDs for the
     * custom boss 200.
     */
    public static boolean CustomOverride = false;

    /**
     * Pool of 100 generator values, each a state divided by 2147483647, so the values lie between
     * 0 and 1; rndID is the index GenRnd returns next and LastSeed is the state InitRnds continues
     * from on refill.
     */
    private static double[] rnd = new double[100];
    private static int rndID = 0;
    private static long LastSeed = 1;

    /**
     * Keys of the three main boosts rolled by RndMainBst_V2 for aura slots 1, 2 and 5, kept so
     * later slots can reject a key already taken; MercBoosts resets them before each setup.
     */
    private static int[] rndBstIDs = {-1, -1, -1};

    /**
     * Boss ids that have entries in both BossData and MainBst; MercValidate turns any other chosen
     * boss into a custom boss.
     */
    private static int[] BIDs = {1, 2, 411, 416, 801, 817, 1203, 1213, 1605, 1623, 2006, 2007, 2405, 2407, 2813, 2814, 3213};

    // Fixed generator seed for a boss id, -1 when none is defined
    private static int MercSeed(int bid) {
        int mSeed = -1;
        // Boss ids come in blocks of 400 per race, so integer division gives the race row and the
        // remainder the column; for example bid 411 gives race 1 and offset 11, and that row's
        // entry 11 is -1.
        int race = (int) Math.floor(bid / 400);
        int offset = bid - (race * 400);
        // Starts empty so a race above 8 has no row; callers must pass ids whose offset falls
        // inside their race's row, or the lookup below throws ArrayIndexOutOfBoundsException.
        int[] seeds = new int[]{};
        if (race == 0) seeds = new int[]{-1, -1, -1, 68588, 83889, 42539, 29068, 98198, 15549, 69218, 53666, 51009, 34038, 38054, 62573, 77116, 99763, 73861, 44029, 72407, 17133, 17847, 32091, 53453, 98324, 84407, 66983, 32265, 49609, 26452, 21417, 23193, 98103, 65272, 42560};
        if (race == 1) seeds = new int[]{-1, 43991, 34691, 83311, 23171, 39017, 47931, 98361, 56378, 45845, 14060, -1, 13155, 79317, 88335, 84218, -1, 25340, 31587, 10214, 87340, 13356, 77251, 71100, 97415, 85235, 85242, 54480, 87148, 32076, 91984, 52896, 10541};
        if (race == 2) seeds = new int[]{-1, -1, 53481, 63457, 60065, 30337, 19277, 39966, 14674, 57319, 12913, 57680, 20113, 21905, 48841, 49344, 15987, -1, 82664, 51823, 16917, 34750, 21839, 24990, 52595, 37537, 32969, 71159, 79252, 45794, 67508, 50846, 20658};
        if (race == 3) seeds = new int[]{-1, 45974, 97764, -1, 10530, 16929, 51452, 41101, 95760, 10763, 16432, 21563, 73124, -1, 18666, 98179, 35897, 86633, 48221, 83188, 40473, 82319, 60328, 73120, 34426, 32607, 21644, 13808, 45704, 41353, 41452, 40958, 25759, 25048, 36992};
        if (race == 4) seeds = new int[]{-1, 14330, 73864, 58113, 64664, -1, 82865, 23028, 20219, 33861, 15935, 18877, 97838, 47982, 69537, 63851, 24443, 63451, 94226, 61652, 86393, 53010, 59922, -1, 90935, 43623, 63757, 20528, 48558, 16776, 25149};
        if (race == 5) seeds = new int[]{-1, 78582, 31490, 95646, 66656, 69400, -1, -1, 61066, 17459, 32922, 51710, 97684, 89214, 14830, 47866, 45181, 22972, 26557, 63153, 31751, 64909, 83678, 47056, 50077, 20653, 75064, 73255, 70729, 95930, 17296, 52407, 75305, 38392, 59513, 75486, 96930};
        if (race == 6) seeds = new int[]{-1, 60773, 56702, 99738, 76544, -1, 52184, -1, 81437, 36927, 70186, 62072, 98475, 74400, 37506, 29991, 16665, 76158, 50887, 96564, 60417, 36046, 83990, 56093, 63113, 58215, 81668, 95659, 98730, 45936, 92478, 66323, 32964,206274, 82432, 73026};
        if (race == 7) seeds = new int[]{-1, 40235, 83218, 71367, 80065, 56553, 83756, 64569, 93869, 71224, 72529, 13805, 84666, -1, -1, 18395, 61564, 64433, 22604, 93175, 43597, 69084, 20299, 83029, 89389, 11956, 52859, 18949, 69876, 55072, 80930, 68844, 63315};
        if (race == 8) seeds = new int[]{-1, 13075, 32852, 36616, 85513, 51759, 65834, 10154, 80805, 36709, 78668, 97501, 75622, -1, 42963, 13701, 66665, 49486, 93670, 76817, 24938, 71982, 35673, 45837};
        // An entry of -1 means no fixed seed, in which case CustomBoss draws a random seed
        // instead.
        mSeed = seeds[offset];
        if (mSeed == 9) mSeed = -1;
        return mSeed;
    }

    /**
     * Entry point once MercValidate has settled the race, boss and level; each later step depends
     * on what the earlier ones wrote, so the order must stay as it is.
     */
    public static void MercSetup() {
        // The stored level is halved and rounded down before every formula below, so Merc_currLvl
        // 45 gives lvl 22; MercBoosts alone reads the unhalved value for its thresholds.
        int lvl = (int) Math.floor(Cini.Merc_currLvl * 0.5);
        GenBoss(lvl);
        GenDeck(lvl);
        BaseData(lvl);
        MercBoosts(lvl);
        OpeningHand(lvl);
    }

    private static void OpeningHand(int lvl) {
        // Marks the first mulligan as pending for the opponent before the opening hand is drawn.
        Plrs[1].FirstMull = true;
        // Number of cards drawn at setup grows with level: floor(lvl * 0.06) is 0 up to lvl 16, 1
        // from lvl 17 (17 * 0.06 = 1.02), and 3 at lvl 50.
        int drawCtr = 0 + (int) Math.floor(lvl * 0.06);
        Cini.DrawHandCards(1, drawCtr, false);
        // DrawCard and CombatCtr are stored through RndEncr like other counters, so readers must
        // decode them with RndDecr rather than compare raw strings.
        Plrs[1].DrawCard = RndEncr(1);
        // The counts are taken after the draw, so the stored hand and deck sizes already reflect
        // the cards just drawn.
        Plrs[1].OldHandCtr = Plrs[1].HandCtr();
        Plrs[1].OldDeckCtr = Plrs[1].DeckCtr();
        Plrs[1].CombatCtr = RndEncr(1);
    }

    private static void MercBoosts(int lvl) {
        // Six boost flags: the first three are main boosts and the last three support boosts; only
        // the first is always on, the others unlock at stored levels 30, 60, 20, 50 and 90.
        boolean[] Bsts = new boolean[]{true, false, false, false, false, false};
        if (Cini.Merc_currLvl >= 30) Bsts[1] = true;
        if (Cini.Merc_currLvl >= 60) Bsts[2] = true;
        if (Cini.Merc_currLvl >= 20) Bsts[3] = true;
        if (Cini.Merc_currLvl >= 50) Bsts[4] = true;
        if (Cini.Merc_currLvl >= 90) Bsts[5] = true;
        // Clears aura flags and glow values 0 to 6 so no boost from an earlier setup stays active
        // when fewer boosts unlock this time.
        for (int i = 0; i < 7; i++) {
            Plrs[1].GlobActive[i] = false;
            Plrs[1].GlobGlows[i] = 0;
        }
        // Resetting the keys lets RndMainBst_V2 check uniqueness only against boosts rolled in
        // this setup.
        rndBstIDs = new int[]{-1, -1, -1};
        // Maps boost order to aura slot as 1 + slts[xx]: main boosts land in slots 1, 2 and 5 and
        // support boosts in 4, 3 and 6, which is why MainBst and RndMainBst_V2 only handle slots
        // 1, 2 and 5.
        int[] slts = new int[]{0, 1, 4, 3, 2, 5};
        for (int xx = 0; xx < 6; xx++) {
            if (Bsts[xx] == true) {
                int bst = slts[xx];
                Plrs[1].GlobActive[1 + bst] = true;
                // The first three flags name the aura as a main boost, the rest as a support
                // boost; the name is later lowered and stripped for the Wiki field.
                if (xx < 3) Plrs[1].GlobAuras[1 + bst].Name = "Mercenary boost";
                else Plrs[1].GlobAuras[1 + bst].Name = "Support boost";
                Plrs[1].GlobAuras[1 + bst].Hue = 0;
                Plrs[1].GlobAuras[1 + bst].Hflip = true;
                // A custom boss gets randomly composed main boosts and seeded support boosts; a
                // table boss gets its fixed main boosts and support boosts drawn with Math.random.
                if (Cini.Merc_currBoss == 200) {
                    if (xx < 3) RndMainBst_V2(lvl, 1 + bst);
                    else SupportBst(lvl, 1 + bst, true);
                } else {
                    if (xx < 3) MainBst(lvl, 1 + bst);
                    else SupportBst(lvl, 1 + bst, false);
                }
                // The remaining fields are the same for every boost aura: zero costs, attack and
                // defense, card type 3, subtype 682 and the boss's major race.
                Plrs[1].GlobAuras[1 + bst].CardID = 1;
                Plrs[1].GlobAuras[1 + bst].Name_LC = Plrs[1].GlobAuras[1 + bst].Name.toLowerCase();
                Plrs[1].GlobAuras[1 + bst].CrdType = 3;
                Plrs[1].GlobAuras[1 + bst].SubType = 682;
                Plrs[1].GlobAuras[1 + bst].SubName = Cproc.SubName(682);
                Plrs[1].GlobAuras[1 + bst].MajRace = bossCard.MajRace;
                Plrs[1].GlobAuras[1 + bst].MinRace = 0;
                Plrs[1].GlobAuras[1 + bst].TargetMode = 0;
                Plrs[1].GlobAuras[1 + bst].Eng1Cost = RndEncr(0);
                Plrs[1].GlobAuras[1 + bst].Eng2Cost = RndEncr(0);
                Plrs[1].GlobAuras[1 + bst].Attack = RndEncr(0);
                Plrs[1].GlobAuras[1 + bst].Defense = RndEncr(0);
                Plrs[1].GlobAuras[1 + bst].Rarity = 0;
                Plrs[1].GlobAuras[1 + bst].CrdScore = 0;
                // Strips every non-word character from the lowered name, so "mercenary boost"
                // becomes "mercenaryboost".
                Plrs[1].GlobAuras[1 + bst].Wiki = Plrs[1].GlobAuras[1 + bst].Name_LC.replaceAll("\\W", "");
                Plrs[1].GlobAuras[1 + bst].Story = false;
            }
        }
    }

    /**
     * Builds one support boost in aura slot slt by picking a trigger, an optional restriction, an
     * ability with level-scaled value and use count, encoding them into an ability string and
     * choosing a sprite; with cstBoss set every pick comes from GenRnd so it follows the seeded
     * pool.
     */
    private static void SupportBst(int lvl, int slt, boolean cstBoss) {
        int i, ctr;
        String abStr = "";
        int Sprite = -1;
        // Trigger 4 appears four times, so it is drawn with probability 4/11 and each other
        // trigger with 1/11.
        int[] trg = new int[]{4, 4, 4, 4, 64, 65, 66, 200, 201, 202, 203};
        int trigger = 0;
        if (cstBoss == true) trigger = trg[(int) Math.floor(GenRnd() * trg.length)];
        else trigger = trg[(int) Math.floor(Math.random() * trg.length)];
        int restrict = 0;
        // Only trigger 4 gets a restriction; for every other trigger restrict stays 0.
        if (trigger == 4) {
            int[] res = new int[]{41, 42, 51, 52, 60, 72, 73, 74, 80, 81, 94, 95};
            if (cstBoss == true) restrict = res[(int) Math.floor(GenRnd() * res.length)];
            else restrict = res[(int) Math.floor(Math.random() * res.length)];
        }
        int[] abs = new int[]{};
        if (trigger == 4) {
            // Restrictions 41, 42, 51, 52, 60, 94 and 95 fall in these ranges and get a list
            // without abilities 1, 7 and 24 but with 17; restrictions 72 to 81 get the wider list.
            if ((restrict >= 40 && restrict <= 68) || (restrict >= 90 && restrict <= 99))
                abs = new int[]{4, 5, 6, 12, 13, 17, 22, 25, 26, 27, 28, 30, 32, 36};
            else abs = new int[]{1, 4, 5, 6, 7, 12, 13, 22, 24, 25, 26, 27, 28, 30, 32, 36};
        }
        // Triggers 64, 65 and 66 share the same five abilities.
        if (trigger == 64) abs = new int[]{15, 19, 30, 31, 36};
        if (trigger == 65) abs = new int[]{15, 19, 30, 31, 36};
        if (trigger == 66) abs = new int[]{15, 19, 30, 31, 36};
        if (trigger == 200) abs = new int[]{1, 4, 5, 6, 7, 12, 13, 22, 24, 25, 26, 27, 28, 30, 32, 36};
        if (trigger == 201 || trigger == 202 || trigger == 203)
            abs = new int[]{4, 5, 6, 12, 13, 22, 25, 26, 27, 28, 30, 32, 36};
        int abilID = 0;
        if (cstBoss == true) abilID = abs[(int) Math.floor(GenRnd() * abs.length)];
        else abilID = abs[(int) Math.floor(Math.random() * abs.length)];
        int abilVal = 0;
        int useCtr = 0;
        // Each case sets a level-scaled value and use count; for example ability 4 at lvl 25 gives
        // abilVal 2 + floor(1.0) = 3 and useCtr 3 + floor(0.75) = 3.
        switch (abilID) {
            case 1:
                // The value is a multiple of 11: lvl 50 gives 11 * (1 + floor(1.0)) = 22.
                abilVal = 11 * (int) (1 + Math.floor(lvl * 0.02));
                useCtr = (int) (3 + Math.floor(lvl * 0.03));
                break;
            case 4:
                abilVal = (int) (2 + Math.floor(lvl * 0.04));
                useCtr = (int) (3 + Math.floor(lvl * 0.03));
                break;
            case 5:
                abilVal = (int) (1 + Math.floor(lvl * 0.03));
                useCtr = (int) (2 + Math.floor(lvl * 0.04));
                break;
            case 6:
                abilVal = (int) (2 + Math.floor(lvl * 0.05));
                useCtr = (int) (3 + Math.floor(lvl * 0.05));
                break;
            case 7:
                abilVal = 11 * (int) (1 + Math.floor(lvl * 0.03));
                useCtr = (int) (2 + Math.floor(lvl * 0.05));
                break;
            case 12:
                abilVal = (int) (1 + Math.floor(lvl * 0.01));
                useCtr = (int) (5 + Math.floor(lvl * 0.06));
                break;
            case 13:
                abilVal = 0;
                useCtr = (int) (3 + Math.floor(lvl * 0.03));
                break;
            case 15:
                abilVal = (int) (2 + Math.floor(lvl * 0.03));
                useCtr = (int) (3 + Math.floor(lvl * 0.05));
                break;
            case 17:
                int[] spwns = new int[]{28, 426, 826, 1228, 1624, 2030, 2429, 2826, 3218};
                // Indexed by MajRace - 1, so the boss's major race must be 1 to 9 for this case.
                abilVal = spwns[bossCard.MajRace - 1];
                useCtr = (int) (1 + Math.floor(lvl * 0.05));
                break;
            case 19:
                abilVal = 1;
                useCtr = (int) (3 + Math.floor(lvl * 0.05));
                break;
            case 22:
                // Combines race and level in one number; a race-3 boss at lvl 100 gets 2 + 10 * (1
                // + 1) = 22.
                abilVal = (bossCard.MajRace - 1) + 10 * (int) (1 + Math.floor(lvl * 0.01));
                useCtr = (int) (5 + Math.floor(lvl * 0.05));
                break;
            case 24:
                abilVal = (int) (3 + Math.floor(lvl * 0.05));
                useCtr = (int) (4 + Math.floor(lvl * 0.06));
                break;
            case 25:
                abilVal = (int) (2 + Math.floor(lvl * 0.04));
                useCtr = (int) (3 + Math.floor(lvl * 0.05));
                break;
            case 26:
                abilVal = (int) (1 + Math.floor(lvl * 0.01));
                useCtr = (int) (2 + Math.floor(lvl * 0.03));
                break;
            case 27:
                abilVal = (int) (1 + Math.floor(lvl * 0.04));
                useCtr = (int) (3 + Math.floor(lvl * 0.04));
                break;
            case 28:
                abilVal = 0;
                useCtr = (int) (4 + Math.floor(lvl * 0.05));
                break;
            case 30:
                // At lvl 40 this gives 3 + 10 * (1 + floor(1.2)) = 23.
                abilVal = 3 + 10 * (int) (1 + Math.floor(lvl * 0.03));
                useCtr = (int) (2 + Math.floor(lvl * 0.03));
                break;
            case 31:
                abilVal = (int) (2 + Math.floor(lvl * 0.04));
                useCtr = (int) (3 + Math.floor(lvl * 0.03));
                break;
            case 32:
                abilVal = (int) (2 + Math.floor(lvl * 0.05));
                useCtr = (int) (4 + Math.floor(lvl * 0.05));
                break;
            case 36:
                abilVal = 3 + 10 * (int) (1 + Math.floor(lvl * 0.025));
                useCtr = (int) (2 + Math.floor(lvl * 0.03));
                break;
        }
        // Field order is trigger, restriction, four fixed zero characters, ability, value, eight
        // fixed zero characters and use count; each number under 64 gets an encoded zero in front,
        // the same padding rule as the main boosts use.
        abStr = "HL";
        if (trigger < 64) abStr += FixEncr(0);
        abStr += FixEncr(trigger);
        if (restrict < 64) abStr += FixEncr(0);
        abStr += FixEncr(restrict);
        abStr += "0000";
        if (abilID < 64) abStr += FixEncr(0);
        abStr += FixEncr(abilID);
        if (abilVal < 64) abStr += FixEncr(0);
        abStr += FixEncr(abilVal);
        abStr += "00000000";
        if (useCtr < 64) abStr += FixEncr(0);
        abStr += FixEncr(useCtr);
        Plrs[1].GlobAuras[slt].CardAbilString(abStr, 0);
        // Groups abilities into card types used only to pick a matching sprite; ability 13 maps to
        // 630, while 17 matches no group and keeps -1, so the typed search below cannot succeed
        // for it.
        int crdType = -1;
        if (abilID == 1 || abilID == 4 || abilID == 7 || abilID == 12 || abilID == 30 || abilID == 31)
            crdType = 640;
        if (abilID == 5 || abilID == 6 || abilID == 24) crdType = 660;
        if (abilID == 13 || abilID == 22) crdType = 630;
        if (abilID == 15 || abilID == 25 || abilID == 27 || abilID == 32) crdType = 610;
        if (abilID == 19 || abilID == 26 || abilID == 28 || abilID == 36) crdType = 620;
        i = 0;
        // Tries up to 100 random ids in the race's range (race * 400 + 300 to + 399, so 700 to 799
        // for race 2) for an existing card of the wanted type.
        for (ctr = 0; (ctr < 100 && Sprite < 0) == true; ctr++) {
            if (cstBoss == true) i = ((bossCard.MajRace - 1) * 400) + 300 + (int) Math.floor(GenRnd() * 100);
            else i = ((bossCard.MajRace - 1) * 400) + 300 + (int) Math.floor(Math.random() * 100);
            if (CardData[i].CardID > 0 && CardData[i].CrdType == crdType) Sprite = CardData[i].Sprite;
        }
        // Fallback accepts any existing card in the same range; it relies on that range holding at
        // least one card with CardID above 0, otherwise it keeps looping.
        while (Sprite < 0) {
            if (cstBoss == true) i = ((bossCard.MajRace - 1) * 400) + 300 + (int) Math.floor(GenRnd() * 100);
            else i = ((bossCard.MajRace - 1) * 400) + 300 + (int) Math.floor(Math.random() * 100);
            if (CardData[i].CardID > 0) Sprite = CardData[i].Sprite;
        }
        Plrs[1].GlobAuras[slt].Sprite = Sprite;
    }

    /**
     * Writes one fixed main boost for a table boss into aura slot 1, 2 or 5; each row has twelve
     * numbers, the first eleven are encoded as the ability string and the twelfth is the sprite
     * id.
     */
    private static void MainBst(int lvl, int slt) {
        int i;
        int bID = bossCard.CardID;
        String abStr = "";
        int[] dat = new int[]{};
        // Only ids in BIDs have rows, and only slots 1, 2 and 5; MercValidate sends any other boss
        // down the custom path, so dat is filled whenever this runs.
        switch (bID) {
            case 1:
                if (slt == 1) dat = new int[]{4, 0, 0, 0, 28, 0, 0, 0, 0, 0, (int) (3 + Math.floor(lvl * 0.05)), 13};
                if (slt == 2) dat = new int[]{64, 0, 0, 0, 29, 1, 0, 0, 0, 0, (int) (1 + Math.floor(lvl * 0.04)), 0};
                if (slt == 5)
                    dat = new int[]{4, 75, 0, 0, 29, 3, 0, 0, 0, 0, (int) (1 + Math.floor(lvl * 0.02)), 2};
                break;
            case 2:
                if (slt == 1) dat = new int[]{64, 0, 0, 0, 31, (int) (2 + Math.floor(lvl * 0.025)), 0, 0, 0, 0, (int) (3 + Math.floor(lvl * 0.08)), 48};
                if (slt == 2) dat = new int[]{4, 75, 0, 0, 29, 7, 0, 0, 0, 0, (int) (2 + Math.floor(lvl * 0.03)), 6};
                if (slt == 5) dat = new int[]{4, 77, 0, 0, 29, 2, 0, 0, 0, 0, (int) (2 + Math.floor(lvl * 0.02)), 1};
                break;
            case 411:
                if (slt == 1) dat = new int[]{204, 0, 0, 0, 31, (int) (2 + Math.floor(lvl * 0.025)), 0, 0, 0, 0, (int) (3 + Math.floor(lvl * 0.08)), 144};
                if (slt == 2) dat = new int[]{4, 77, 0, 0, 29, 411, 0, 0, 0, 0, (int) (2 + Math.floor(lvl * 0.035)), 108};
                if (slt == 5) dat = new int[]{4, 93, 0, 0, 35, 23, 0, 0, 0, 0, (int) (4 + Math.floor(lvl * 0.06)), 139};
                break;
            case 416:
                if (slt == 1) dat = new int[]{64, 0, 0, 0, 30, 23, 0, 0, 0, 0, (int) (4 + Math.floor(lvl * 0.1)), 146};
                if (slt == 2) dat = new int[]{4, 50, 0, 0, 32, (int) (3 + Math.floor(lvl * 0.08)), 0, 0, 0, 0, (int) (5 + Math.floor(lvl * 0.04)), 150};
                if (slt == 5) dat = new int[]{4, 76, 0, 0, 29, 402, 0, 0, 0, 0, (int) (1 + Math.floor(lvl * 0.033)), 99};
                break;
            case 801:
                if (slt == 1) dat = new int[]{204, 0, 0, 0, 31, (int) (2 + Math.floor(lvl * 0.025)), 0, 0, 0, 0, (int) (3 + Math.floor(lvl * 0.08)), 245};
                if (slt == 2) dat = new int[]{4, 77, 0, 0, 29, 801, 0, 0, 0, 0, (int) (1 + Math.floor(lvl * 0.06)), 196};
                if (slt == 5) dat = new int[]{4, 78, 0, 0, 27, (int) (1 + Math.floor(lvl * 0.04)), 0, 0, 0, 0, (int) (2 + Math.floor(lvl * 0.06)), 238};
                break;
            case 817:
                if (slt == 1) dat = new int[]{66, 0, 0, 0, 36, 13, 0, 0, 0, 0, (int) (2 + Math.floor(lvl * 0.07)), 245};
                if (slt == 2) dat = new int[]{4, 77, 0, 0, 29, 803, 0, 0, 0, 0, (int) (1 + Math.floor(lvl * 0.06)), 198};
                if (slt == 5) dat = new int[]{4, 78, 0, 0, 30, 13, 0, 0, 0, 0, (int) (2 + Math.floor(lvl * 0.05)), 237};
                break;
            case 1203:
                if (slt == 1) dat = new int[]{4, 78, 0, 0, 30, 13, 0, 0, 0, 0, (int) (2 + Math.floor(lvl * 0.09)), 345};
                if (slt == 2) dat = new int[]{4, 77, 0, 0, 29, 1202, 0, 0, 0, 0, (int) (2 + Math.floor(lvl * 0.06)), 295};
                if (slt == 5) dat = new int[]{204, 0, 0, 0, 29, 1203, 0, 0, 0, 0, (int) (1 + Math.floor(lvl * 0.06)), 296};
                break;
            case 1213:
                if (slt == 1) dat = new int[]{64, 0, 0, 0, 29, 1228, 0, 0, 0, 0, (int) (2 + Math.floor(lvl * 0.06)), 321};
                if (slt == 2) dat = new int[]{4, 77, 0, 0, 29, 1209, 0, 0, 0, 0, (int) (1 + Math.floor(lvl * 0.05)), 302};
                if (slt == 5) dat = new int[]{4, 50, 0, 0, 30, 13, 0, 0, 0, 0, (int) (2 + Math.floor(lvl * 0.09)), 345};
                break;
            case 1605:
                if (slt == 1) dat = new int[]{4, 50, 0, 0, 29, 1624, 0, 0, 0, 0, (int) (1 + Math.floor(lvl * 0.09)), 79};
                if (slt == 2) dat = new int[]{4, 78, 0, 0, 30, 13, 0, 0, 0, 0, (int) (3 + Math.floor(lvl * 0.06)), 393};
                if (slt == 5) dat = new int[]{4, 75, 0, 0, 37, 1, 0, 0, 0, 0, (int) (1 + Math.floor(lvl * 0.03)), 396};
                break;
            case 1623:
                if (slt == 1) dat = new int[]{4, 78, 0, 0, 27, (int) (1 + Math.floor(lvl * 0.04)), 0, 0, 0, 0, (int) (3 + Math.floor(lvl * 0.06)), 406};
                if (slt == 2) dat = new int[]{4, 0, 0, 0, 28, 0, 0, 0, 0, 0, (int) (3 + Math.floor(lvl * 0.05)), 392};
                if (slt == 5) dat = new int[]{4, 78, 0, 0, 30, 13, 0, 0, 0, 0, (int) (2 + Math.floor(lvl * 0.09)), 393};
                break;
            case 2006:
                if (slt == 1) dat = new int[]{4, 78, 0, 0, 27, (int) (3 + Math.floor(lvl * 0.04)), 0, 0, 0, 0, (int) (2 + Math.floor(lvl * 0.05)), 454};
                if (slt == 2) dat = new int[]{4, 76, 0, 0, 29, 2018, 0, 0, 0, 0, (int) (1 + Math.floor(lvl * 0.03)), 365};
                if (slt == 5) dat = new int[]{4, 50, 0, 0, 30, 13, 0, 0, 0, 0, (int) (3 + Math.floor(lvl * 0.06)), 447};
                break;
            case 2007:
                if (slt == 1) dat = new int[]{4, 0, 0, 0, 29, 2030, 0, 0, 0, 0, (int) (3 + Math.floor(lvl * 0.1)), 377};
                if (slt == 2) dat = new int[]{204, 0, 0, 0, 31, (int) (2 + Math.floor(lvl * 0.025)), 0, 0, 0, 0, (int) (2 + Math.floor(lvl * 0.07)), 446};
                if (slt == 5) dat = new int[]{4, 78, 0, 0, 29, 2001, 0, 0, 0, 0, (int) (3 + Math.floor(lvl * 0.08)), 348};
                break;
            case 2405:
                if (slt == 1) dat = new int[]{4, 78, 0, 0, 30, 13, 0, 0, 0, 0, (int) (3 + Math.floor(lvl * 0.06)), 498};
                if (slt == 2) dat = new int[]{4, 50, 0, 0, 29, 2401, 0, 0, 0, 0, (int) (2 + Math.floor(lvl * 0.03)), 504};
                if (slt == 5) dat = new int[]{64, 0, 0, 0, 30, 13, 0, 0, 0, 0, (int) (1 + Math.floor(lvl * 0.06)), 501};
                break;
            case 2407:
                if (slt == 1) dat = new int[]{4, 78, 0, 0, 29, 2407, 0, 0, 0, 0, (int) (1 + Math.floor(lvl * 0.08)), 257};
                if (slt == 2) dat = new int[]{64, 0, 0, 0, 30, 13, 0, 0, 0, 0, (int) (2 + Math.floor(lvl * 0.07)), 501};
                if (slt == 5) dat = new int[]{4, 77, 0, 0, 30, 13, 0, 0, 0, 0, (int) (2 + Math.floor(lvl * 0.07)), 493};
                break;
            case 2813:
                if (slt == 1) dat = new int[]{64, 0, 0, 0, 31, (int) (2 + Math.floor(lvl * 0.04)), 0, 0, 0, 0, (int) (2 + Math.floor(lvl * 0.06)), 193};
                if (slt == 2) dat = new int[]{4, 78, 0, 0, 29, 2805, 0, 0, 0, 0, (int) (3 + Math.floor(lvl * 0.06)), 157};
                if (slt == 5) dat = new int[]{4, 76, 0, 0, 29, 2821, 0, 0, 0, 0, (int) (1 + Math.floor(lvl * 0.03)), 173};
                break;
            case 2814:
                if (slt == 1) dat = new int[]{4, 77, 0, 0, 33, 13, 0, 0, 0, 0, (int) (1 + Math.floor(lvl * 0.04)), 166};
                if (slt == 2) dat = new int[]{66, 0, 0, 0, 30, 13, 0, 0, 0, 0, (int) (2 + Math.floor(lvl * 0.07)), 539};
                if (slt == 5) dat = new int[]{4, 76, 0, 0, 29, 2819, 0, 0, 0, 0, (int) (1 + Math.floor(lvl * 0.03)), 171};
                break;
            case 3213:
                if (slt == 1) dat = new int[]{4, 77, 0, 0, 34, 3, 0, 0, 0, 0, 2, 602};
                if (slt == 2) dat = new int[]{64, 0, 0, 0, 29, 3214, 0, 0, 0, 0, (int) (2 + Math.floor(lvl * 0.06)), 603};
                if (slt == 5) dat = new int[]{4, 77, 0, 0, 30, 13, 0, 0, 0, 0, (int) (1 + Math.floor(lvl * 0.03)), 611};
                break;
        }
        abStr = "HL";
        // Encodes the eleven fields in order, each number under 64 preceded by an encoded zero,
        // after the same "HL" prefix used by the other boost builders.
        for (i = 0; i < 11; i++) {
            if (dat[i] < 64) abStr += FixEncr(0);
            abStr += FixEncr(dat[i]);
        }
        Plrs[1].GlobAuras[slt].CardAbilString(abStr, 0);
        Plrs[1].GlobAuras[slt].Sprite = dat[11];
    }

    /**
     * Fills the opponent's base stats from the boss in slot 68: name, base energy, zeroed
     * resist/retaliation/repair/mitigation, hit points, energy stock and play counters.
     */
    private static void BaseData(int lvl) {
        int HP;
        int i = 0;
        // One encoded zero is produced and shared by every zeroed field.
        String zero = RndEncr(0);
        Plrs[1].SetName(Plrs[1].DeckMaster[68].Name);
        Plrs[1].BaseID = Cini.Merc_currRace;
        for (i = 0; i < 9; i++) Plrs[1].BaseEng[i] = zero;
        // Base energy is 1 for the current race index and, when the boss has a minor race 1 to 8,
        // for that race's index too; MinRace 0 or 9 adds nothing.
        Plrs[1].BaseEng[Cini.Merc_currRace] = RndEncr(1);
        if (bossCard.MinRace >= 1 && bossCard.MinRace <= 8) Plrs[1].BaseEng[bossCard.MinRace - 1] = RndEncr(1);
        for (i = 0; i < 9; i++) {
            // Decoded copies are kept as totals and as the previous totals, so both start equal.
            Plrs[1].TotEngGen[i] = RndDecr(Plrs[1].BaseEng[i]);
            Plrs[1].OldEngGen[i] = Plrs[1].TotEngGen[i];
        }
        for (i = 0; i < 3; i++) {
            Plrs[1].Resist[i] = zero;
            Plrs[1].Retal[i] = zero;
            Plrs[1].Repair[i] = zero;
            Plrs[1].Mitig[i] = zero;
        }
        // Hit points come from the boss card's encoded defense; boss 1 at lvl 0 has defense
        // round(0.1 * 700) = 70, giving 70 HP.
        HP = RndDecr(Plrs[1].DeckMaster[68].Defense);
        Plrs[1].CrrHP = RndEncr(HP);
        Plrs[1].MaxHP = RndEncr(HP);
        // The display fields hold plain numbers while CrrHP and MaxHP hold encoded strings, so all
        // four are set from the same decoded value.
        Plrs[1].DispCrrHP = HP;
        Plrs[1].DispMaxHP = HP;
        for (i = 0; i < 8; i++) {
            Plrs[1].EngStock[i] = zero;
            Plrs[1].OldStock[i] = 0;
        }
        // The first three base counters are 1 and the fourth is 99; the live counters start as the
        // same strings.
        for (i = 0; i < 3; i++) Plrs[1].PlayCtrsBase[i] = RndEncr(1);
        Plrs[1].PlayCtrsBase[3] = RndEncr(99);
        for (i = 0; i < 4; i++) Plrs[1].PlayCtrs[i] = Plrs[1].PlayCtrsBase[i];
    }

    /**
     * Builds the deck from fixed card pools for the boss's major and minor races, shuffles it,
     * packs it to the front, generates each card and records the deck order and count.
     */
    private static void GenDeck(int lvl) {
        int i = 0;
        int j = 0;
        int[] tmp;
        int[] LocalDeck = new int[60];
        for (i = 0; i < 60; i++) LocalDeck[i] = 0;
        // Race indexes are MajRace - 1 and MinRace - 1; a minor race of 9 becomes -1 here and a
        // minor race of 0 is already -1, so either leaves only one pool.
        int[] Rcs = new int[]{Plrs[1].DeckMaster[68].MajRace - 1, Plrs[1].DeckMaster[68].MinRace - 1};
        if (Rcs[1] == 8) Rcs[1] = -1;
        int diff = 0;
        // Pool size rises with the halved level: lvl 0 to 29 uses tier 0, 30 to 59 tier 1, 60 and
        // above tier 2, so Merc_currLvl 60 still gives tier 1.
        if (lvl >= 30) diff = diff + 1;
        if (lvl >= 60) diff = diff + 1;
        for (int r = 0; r < 2; r++) {
            if (Rcs[r] >= 0) {
                tmp = new int[]{};
                switch (Rcs[r]) {
                    case 0:
                        if (diff == 0) tmp = new int[]{200, 201, 205, 300, 301};
                        if (diff == 1) tmp = new int[]{200, 201, 202, 205, 209, 210, 300, 301, 304, 307};
                        if (diff == 2)
                            tmp = new int[]{200, 201, 202, 203, 205, 206, 209, 210, 300, 301, 304, 306, 307};
                        break;
                    case 1:
                        if (diff == 0) tmp = new int[]{600, 601, 609, 702, 703};
                        if (diff == 1) tmp = new int[]{600, 601, 602, 609, 610, 702, 703, 712, 704};
                        if (diff == 2) tmp = new int[]{600, 601, 602, 603, 609, 610, 605, 606, 702, 703, 712, 704, 708, 700};
                        break;
                    case 2:
                        if (diff == 0) tmp = new int[]{1000, 1001, 1006, 1104, 1102};
                        if (diff == 1) tmp = new int[]{1000, 1001, 1002, 1006, 1007, 1104, 1102, 1101, 1100, 1111};
                        if (diff == 2)
                            tmp = new int[]{1000, 1001, 1002, 1003, 1006, 1007, 1011, 1104, 1102, 1101, 1100, 1111, 1105, 1112, 1113};
                        break;
                    case 3:
                        if (diff == 0) tmp = new int[]{1400, 1401, 1404, 1506, 1502};
                        if (diff == 1) tmp = new int[]{1400, 1401, 1402, 1404, 1405, 1506, 1502, 1501, 1508};
                        if (diff == 2)
                            tmp = new int[]{1400, 1401, 1402, 1403, 1404, 1405, 1506, 1502, 1501, 1508, 1500, 1505};
                        break;
                    case 4:
                        if (diff == 0) tmp = new int[]{1800, 1801, 1810, 1900, 1911};
                        if (diff == 1) tmp = new int[]{1800, 1801, 1802, 1810, 1805, 1900, 1911, 1901, 1914};
                        if (diff == 2)
                            tmp = new int[]{1800, 1801, 1802, 1803, 1810, 1805, 1812, 1900, 1911, 1901, 1914, 1903, 1902, 1905};
                        break;
                    case 5:
                        if (diff == 0) tmp = new int[]{2200, 2201, 2208, 2300, 2309};
                        if (diff == 1) tmp = new int[]{2200, 2201, 2202, 2208, 2207, 2211, 2300, 2309, 2304, 2306};
                        if (diff == 2)
                            tmp = new int[]{2200, 2201, 2202, 2203, 2208, 2207, 2211, 2214, 2210, 2300, 2309, 2304, 2306, 2311, 2308};
                        break;
                    case 6:
                        if (diff == 0) tmp = new int[]{2600, 2601, 2604, 2707, 2702};
                        if (diff == 1) tmp = new int[]{2600, 2601, 2602, 2604, 2607, 2707, 2702, 2703, 2701};
                        if (diff == 2)
                            tmp = new int[]{2600, 2601, 2602, 2603, 2604, 2607, 2707, 2702, 2703, 2701, 2705, 2700, 2712};
                        break;
                    case 7:
                        if (diff == 0) tmp = new int[]{3000, 3002, 3009, 3102, 3105};
                        if (diff == 1) tmp = new int[]{3000, 3002, 3001, 3009, 3008, 3102, 3105, 3103};
                        if (diff == 2)
                            tmp = new int[]{3000, 3002, 3001, 3013, 3009, 3008, 3012, 3102, 3105, 3103, 3100, 3101};
                        break;
                    case 8:
                        if (diff == 0) tmp = new int[]{3400, 3401, 3406, 3514, 3512};
                        if (diff == 1) tmp = new int[]{3400, 3401, 3402, 3406, 3403, 3514, 3512, 3510, 3515};
                        if (diff == 2)
                            tmp = new int[]{3400, 3401, 3402, 3404, 3406, 3403, 3405, 3514, 3512, 3510, 3515, 3513, 3509};
                        break;
                }
                // Pools are appended one after another; at most two pools of up to 15 ids fill 30
                // of the 60 slots, and the rest stay 0.
                for (i = 0; i < tmp.length; i++) LocalDeck[j + i] = tmp[i];
                j += tmp.length;
            }
        }
        int rnd = 0;
        int mem = 0;
        int max = 0;
        // Each pass takes a random entry from the first 60 - i, shifts the entries after it down
        // by one and puts it at position 59 - i, which yields a random order; for i = 0 and rnd =
        // 5 the entry at 5 moves to 59 and 6 to 59 shift left.
        for (i = 0; i < 60; i++) {
            rnd = (int) Math.floor(Math.random() * (60 - i));
            mem = LocalDeck[rnd];
            for (j = rnd + 1; j < 60 - i; j++) LocalDeck[j - 1] = LocalDeck[j];
            LocalDeck[59 - i] = mem;
        }
        max = 60;
        // Moves the zeros to the end while keeping card order; i-- rechecks the same index after
        // the shift and max-- stops the scan from revisiting the zero tail, so [0, a, 0, b]
        // becomes [a, b, 0, 0].
        for (i = 0; i < max; i++) {
            if (LocalDeck[i] == 0) {
                for (j = i + 1; j < 60; j++) LocalDeck[j - 1] = LocalDeck[j];
                LocalDeck[59] = 0;
                i--;
                max--;
            }
        }
        // Every filled slot gets a generated card in both master lists; empty slots get CardID 0
        // so no card from an earlier setup remains.
        for (i = 0; i < 60; i++) {
            if (LocalDeck[i] > 0) GenSupCrds(i, LocalDeck[i], lvl);
            else {
                Plrs[1].DataMaster[i].CardID = 0;
                Plrs[1].DeckMaster[i].CardID = 0;
            }
        }
        j = 0;
        // Because the cards are packed to the front, Deck ends up as 0, 1, ..., j - 1 followed by
        // -1 entries, and j is the number of cards.
        for (i = 0; i < 60; i++) {
            if (LocalDeck[i] == 0) LocalDeck[i] = -1;
            else {
                LocalDeck[i] = i;
                j++;
            }
        }
        for (i = 0; i < 60; i++) Plrs[1].Deck[i] = LocalDeck[i];
        Plrs[1].SetDeckCtr(j);
    }

    /**
     * Fills master slot slot with the MercData card crdID plus up to two generated abilities, then
     * copies the result into the deck master list; both entries record slot as their data id.
     */
    private static void GenSupCrds(int slot, int crdID, int lvl) {
        Plrs[1].DataMaster[slot].CopyFromCard(MercData[crdID]);
        Plrs[1].DataMaster[slot].Hflip = true;
        int[] abIDs = new int[]{};
        int[] abVals = new int[]{};
        String abStr = "";
        int ActiCost = 0;
        int RecID = 5;
        // The first ability uses id 5 with a value that grows with level: lvl 40 gives 1 + 10 * (1
        // + floor(1.0)) = 21.
        int RecVl = 1 + 10 * (1 + (int) Math.floor(lvl * 0.025));
        // For card type 2 the value is 1 + 10 * floor(lvl * 0.02), which is 1 below lvl 50 and is
        // then dropped by setting id and value to -1; lvl 50 gives 11.
        if (Plrs[1].DataMaster[slot].CrdType == 2) {
            RecVl = 1 + 10 * (0 + (int) Math.floor(lvl * 0.02));
            if (RecVl < 10) {
                RecVl = -1;
                RecID = -1;
            }
        }
        // Many card ids share another id's ability setup, so they are first mapped to that id; for
        // example 601 uses the 200 case and 1104 the 702 case.
        int id = crdID;
        if (crdID == 201 || crdID == 202 || crdID == 203) id = 200;
        if (crdID == 600 || crdID == 601 || crdID == 602 || crdID == 603) id = 200;
        if (crdID == 1000 || crdID == 1001 || crdID == 1002 || crdID == 1003) id = 200;
        if (crdID == 1400 || crdID == 1401 || crdID == 1402 || crdID == 1403) id = 200;
        if (crdID == 1800 || crdID == 1801 || crdID == 1802 || crdID == 1803) id = 200;
        if (crdID == 2200 || crdID == 2201 || crdID == 2202 || crdID == 2203) id = 200;
        if (crdID == 2600 || crdID == 2601 || crdID == 2602 || crdID == 2603) id = 200;
        if (crdID == 3000 || crdID == 3002 || crdID == 3001 || crdID == 3013) id = 200;
        if (crdID == 3400 || crdID == 3401 || crdID == 3402 || crdID == 3404) id = 200;
        if (crdID == 609 || crdID == 1810 || crdID == 2607 || crdID == 3403) id = 205;
        if (crdID == 610 || crdID == 1006 || crdID == 2604 || crdID == 3406) id = 209;
        if (crdID == 605 || crdID == 1007 || crdID == 1502) id = 206;
        if (crdID == 1104) id = 702;
        if (crdID == 1101 || crdID == 1901 || crdID == 2304) id = 304;
        if (crdID == 1111) id = 708;
        if (crdID == 1805 || crdID == 2300 || crdID == 2208 || crdID == 3102 || crdID == 3512) id = 1404;
        if (crdID == 1900) id = 301;
        if (crdID == 1911) id = 1506;
        if (crdID == 1508 || crdID == 1914) id = 1102;
        if (crdID == 1903 || crdID == 3513) id = 1105;
        if (crdID == 1905 || crdID == 3510) id = 307;
        if (crdID == 3105 || crdID == 3514) id = 300;
        if (crdID == 2211 || crdID == 3009) id = 606;
        if (crdID == 2214) id = 1812;
        if (crdID == 2306) id = 1902;
        if (crdID == 2707 || crdID == 2700 || crdID == 3103) id = 703;
        if (crdID == 2703) id = 1501;
        if (crdID == 2701) id = 1500;
        if (crdID == 3008) id = 2207;
        if (crdID == 3100) id = 1113;
        // An id with no matching case keeps empty arrays and ends up with an empty ability string.
        switch (id) {
            case 200:
                abIDs = new int[]{RecID, 1203};
                abVals = new int[]{RecVl, 1 + (int) Math.floor(lvl * 0.03)};
                break;
            case 205:
                abIDs = new int[]{RecID, 1207};
                abVals = new int[]{RecVl, 3 + (int) Math.floor(lvl * 0.06)};
                break;
            case 206:
                abIDs = new int[]{RecID, 2003};
                abVals = new int[]{RecVl, 2 + (int) Math.floor(lvl * 0.06)};
                ActiCost = 1;
                break;
            case 209:
                abIDs = new int[]{RecID, 1209};
                abVals = new int[]{RecVl, 2 + (int) Math.floor(lvl * 0.06)};
                break;
            case 210:
                abIDs = new int[]{RecID, 1251};
                abVals = new int[]{RecVl, 1};
                break;
            case 300:
                abIDs = new int[]{RecID, 2400};
                abVals = new int[]{RecVl, 4 + (int) Math.floor(lvl * 0.08)};
                break;
            case 301:
                abIDs = new int[]{RecID, 2401};
                abVals = new int[]{RecVl, 0};
                break;
            case 304:
                abIDs = new int[]{RecID, 2404};
                abVals = new int[]{RecVl, 11 * (1 + (int) Math.floor(lvl * 0.03))};
                break;
            case 306:
                abIDs = new int[]{RecID, 2406};
                abVals = new int[]{RecVl, (int) Math.floor(lvl * 0.03)};
                break;
            case 307:
                abIDs = new int[]{RecID, 2407};
                abVals = new int[]{RecVl, 0};
                break;
            case 606:
                abIDs = new int[]{RecID, 1213};
                abVals = new int[]{RecVl, 2 + (int) Math.floor(lvl * 0.05)};
                break;
            case 700:
                abIDs = new int[]{RecID, 2413};
                abVals = new int[]{RecVl, 0};
                break;
            case 702:
                abIDs = new int[]{RecID, 2420};
                // Packs two level-scaled numbers as tens and units; lvl 50 gives 10 * (2 + 2) + (2
                // + 2) = 44.
                abVals = new int[]{RecVl, 10 * (2 + (int) Math.floor(lvl * 0.04)) + (2 + (int) Math.floor(lvl * 0.05))};
                break;
            case 703:
                abIDs = new int[]{RecID, 2416};
                abVals = new int[]{RecVl, 10 * (0 + (int) Math.floor(lvl * 0.06)) + (1 + (int) Math.floor(lvl * 0.05))};
                break;
            case 704:
                abIDs = new int[]{RecID, 2404};
                abVals = new int[]{RecVl, 2 + (int) Math.floor(lvl * 0.04)};
                break;
            case 708:
                abIDs = new int[]{RecID, 2421};
                abVals = new int[]{RecVl, 10 * (1 + (int) Math.floor(lvl * 0.0334)) + (0 + (int) Math.floor(lvl * 0.06))};
                break;
            case 712:
                abIDs = new int[]{RecID, 2416};
                abVals = new int[]{RecVl, 100 * (2 + (int) Math.floor(lvl * 0.05)) + (1 + (int) Math.floor(lvl * 0.04))};
                break;
            case 1011:
                abIDs = new int[]{RecID, 2014};
                abVals = new int[]{RecVl, 826};
                ActiCost = 3;
                break;
            case 1100:
                abIDs = new int[]{RecID, 2428};
                abVals = new int[]{RecVl, 1 + (int) Math.floor(lvl * 0.03)};
                break;
            case 1102:
                abIDs = new int[]{RecID, 2430};
                abVals = new int[]{RecVl, 10 * (2 + (int) Math.floor(lvl * 0.04)) + (1 + (int) Math.floor(lvl * 0.03))};
                break;
            case 1105:
                abIDs = new int[]{RecID, 2433};
                abVals = new int[]{RecVl, 2 + (int) Math.floor(lvl * 0.05)};
                break;
            case 1112:
                abIDs = new int[]{RecID, 2439};
                abVals = new int[]{RecVl, 10 * (1 + (int) Math.floor(lvl * 0.035)) + (1 + (int) Math.floor(lvl * 0.04))};
                break;
            case 1113:
                abIDs = new int[]{RecID, 2440};
                abVals = new int[]{RecVl, 10 * (1 + (int) Math.floor(lvl * 0.04)) + (1 + (int) Math.floor(lvl * 0.02))};
                break;
            case 1404:
                abIDs = new int[]{RecID, 1201};
                abVals = new int[]{RecVl, 1 + (int) Math.floor(lvl * 0.04)};
                break;
            case 1405:
                abIDs = new int[]{RecID, 1225};
                abVals = new int[]{RecVl, 1 + (int) Math.floor(lvl * 0.03)};
                break;
            case 1500:
                abIDs = new int[]{RecID, 2443};
                abVals = new int[]{RecVl, 0};
                break;
            case 1501:
                abIDs = new int[]{RecID, 2444};
                abVals = new int[]{RecVl, 2 + (int) Math.floor(lvl * 0.04)};
                break;
            case 1505:
                abIDs = new int[]{RecID, 2447};
                abVals = new int[]{RecVl, 1};
                break;
            case 1506:
                abIDs = new int[]{RecID, 2448};
                abVals = new int[]{RecVl, 1 + (int) Math.floor(lvl * 0.04)};
                break;
            case 1812:
                abIDs = new int[]{RecID, 2070};
                abVals = new int[]{RecVl, 2 + (int) Math.floor(lvl * 0.04)};
                ActiCost = 2;
                break;
            case 1902:
                abIDs = new int[]{RecID, 2457};
                abVals = new int[]{RecVl, 10 * (1 + (int) Math.floor(lvl * 0.03))};
                break;
            case 2207:
                abIDs = new int[]{RecID, 1221};
                abVals = new int[]{RecVl, 1 + (int) Math.floor(lvl * 0.05)};
                break;
            case 2210:
                abIDs = new int[]{RecID, 2014};
                abVals = new int[]{RecVl, 2030};
                ActiCost = 3;
                break;
            case 2308:
                abIDs = new int[]{RecID, 2474};
                abVals = new int[]{RecVl, 10 * (1 + (int) Math.floor(lvl * 0.03)) + (1 + (int) Math.floor(lvl * 0.05))};
                break;
            case 2309:
                abIDs = new int[]{RecID, 2475};
                abVals = new int[]{RecVl, 0};
                break;
            case 2311:
                abIDs = new int[]{RecID, 2477};
                abVals = new int[]{RecVl, 2 + (int) Math.floor(lvl * 0.03)};
                break;
            case 2702:
                abIDs = new int[]{RecID, 2481};
                abVals = new int[]{RecVl, 1};
                break;
            case 2704:
                abIDs = new int[]{RecID, 2483};
                abVals = new int[]{RecVl, 2 + (int) Math.floor(lvl * 0.03)};
                break;
            case 2705:
                abIDs = new int[]{RecID, 2409};
                abVals = new int[]{RecVl, 1};
                break;
            case 2712:
                abIDs = new int[]{RecID, 2490};
                abVals = new int[]{RecVl, 1 + (int) Math.floor(lvl * 0.04)};
                break;
            case 3012:
                abIDs = new int[]{RecID, 2014};
                abVals = new int[]{RecVl, 2826};
                ActiCost = 3;
                break;
            case 3101:
                abIDs = new int[]{RecID, 2493};
                abVals = new int[]{RecVl, 0};
                break;
            case 3405:
                abIDs = new int[]{RecID, 2009};
                abVals = new int[]{RecVl, 10 * (0 + (int) Math.floor(lvl * 0.04)) + (1 + (int) Math.floor(lvl * 0.05))};
                ActiCost = 3;
                break;
            case 3509:
                abIDs = new int[]{RecID, 2506};
                abVals = new int[]{RecVl, 1};
                break;
            case 3515:
                abIDs = new int[]{RecID, 2511};
                abVals = new int[]{RecVl, 23};
                break;
        }
        // Entries with a negative id or value are skipped, which removes the first ability when
        // its id was set to -1; each number under 64 gets an encoded zero in front.
        for (int i = 0; i < abIDs.length; i++) {
            if (abIDs[i] >= 0 && abVals[i] >= 0) {
                if (abIDs[i] < 64) abStr += RndEncr(0);
                abStr += RndEncr(abIDs[i]);
                if (abVals[i] < 64) abStr += RndEncr(0);
                abStr += RndEncr(abVals[i]);
            }
        }
        Plrs[1].DataMaster[slot].AbilStr = abStr;
        // The activation cost is stored encoded, 0 unless a case set it.
        Plrs[1].DataMaster[slot].ActiCost = RndEncr(ActiCost);
        // The deck master copy is taken after the ability string and cost are set, and DataID is
        // assigned to both afterwards so each copy points back at its slot.
        Plrs[1].DeckMaster[slot].CopyFromCard(Plrs[1].DataMaster[slot]);
        Plrs[1].DataMaster[slot].DataID = slot;
        Plrs[1].DeckMaster[slot].DataID = slot;
    }

    /**
     * Produces the boss card in bossCard, either custom (boss id 200) or from the boss tables,
     * then clears slots 60 to 71 and places the boss in slot 68 of both master lists.
     */
    private static void GenBoss(int lvl) {
        if (Cini.Merc_currBoss == 200) {
            int Cstseed = -1;
            // With no custom id yet, a random existing card at offsets 1 to 199 of the current
            // race's block is chosen from the pool, and Cstseed stays -1 so CustomBoss draws a
            // fresh seed; a preset id instead looks up its fixed seed.
            if (CustomID < 0) {
                boolean found = false;
                while (found == false) {
                    CustomID = Cini.Merc_currRace * 400 + (1 + (int) Math.floor(GenRnd() * 199));
                    if (MercData[CustomID].CardID > 0) found = true;
                }
            } else Cstseed = MercSeed(CustomID);
            CustomBoss(CustomID, lvl, Cstseed);
        } else {
            bossCard.CopyFromCard(MercData[Cini.Merc_currBoss]);
            BossData(lvl, Cini.Merc_currBoss);
        }
        // The boss flag and horizontal flip are set on bossCard before it is copied into slot 68.
        bossCard.MercBoss = true;
        Plrs[1].AutoPlace = true;
        // Slots 60 to 71 are cleared before the boss is written, so slot 68 holds the boss and the
        // others are empty.
        for (int i = 60; i < 72; i++) {
            Plrs[1].DataMaster[i].CardID = 0;
            Plrs[1].DeckMaster[i].CardID = 0;
        }

        bossCard.Hflip = true;
        Plrs[1].DataMaster[68].CopyFromCard(bossCard);
        Plrs[1].DeckMaster[68].CopyFromCard(bossCard);
        Plrs[1].DataMaster[68].DataID = 68;
        Plrs[1].DeckMaster[68].DataID = 68;
    }

    /**
     * Fills bossCard's attack, defense, ability string and activation cost for a table boss; each
     * row is base attack, base defense, then id/value pairs, with the last number as the
     * activation cost.
     */
    private static void BossData(int lvl, int id) {
        int[] dat = new int[]{};
        switch (id) {
            case 1:
                dat = new int[]{60, 700, 3, (1 + (int) Math.floor(lvl * 0.05)), 1200, (1 + (int) Math.floor(lvl * 0.04)), 0};
                break;
            case 2:
                dat = new int[]{65, 750, 1, (1 + (int) Math.floor(lvl * 0.02)), 3, (0 + (int) Math.floor(lvl * 0.08)), 1231, (1 + (int) Math.floor(lvl * 0.02)), 0};
                break;
            case 411:
                dat = new int[]{70, 650, 3, (1 + (int) Math.floor(lvl * 0.02)), 1217, 1, 1200, (1 + (int) Math.floor(lvl * 0.04)), 2027, (6 + (int) Math.floor(lvl * 0.06)), 8};
                break;
            case 416:
                dat = new int[]{0, 950, 3, (0 + (int) Math.floor(lvl * 0.08)), 1211, (2 + (int) Math.floor(lvl * 0.05)), 1239, 2, 2031, (10 * (3 + (int) Math.floor(lvl * 0.15)) + (2 + (int) Math.floor(lvl * 0.08))), 2};
                break;
            case 801:
                dat = new int[]{90, 300, 3, (3 + (int) Math.floor(lvl * 0.08)), 2, 0, 20, 4, 1207, (2 + (int) Math.floor(lvl * 0.05)), 1200, (1 + (int) Math.floor(lvl * 0.03)), 0};
                break;
            case 817:
                dat = new int[]{60, 900, 3, (2 + (int) Math.floor(lvl * 0.06)), 1202, (2 + (int) Math.floor(lvl * 0.05)), 2105, 1, 5};
                break;
            case 1203:
                dat = new int[]{50, 800, 3, (1 + (int) Math.floor(lvl * 0.07)), 10, 0, 1202, (2 + (int) Math.floor(lvl * 0.05)), 1200, (1 + (int) Math.floor(lvl * 0.03)), 0};
                break;
            case 1213:
                dat = new int[]{30, 950, 3, (2 + (int) Math.floor(lvl * 0.06)), 1201, (1 + (int) Math.floor(lvl * 0.035)), 2002, (2 + (int) Math.floor(lvl * 0.05)), 3};
                break;
            case 1605:
                dat = new int[]{90, 750, 3, (1 + (int) Math.floor(lvl * 0.05)), 1207, (2 + (int) Math.floor(lvl * 0.05)), 2106, 1, 8};
                break;
            case 1623:
                dat = new int[]{70, 900, 3, (0 + (int) Math.floor(lvl * 0.08)), 14, 0, 1207, (2 + (int) Math.floor(lvl * 0.05)), 0};
                break;
            case 2006:
                dat = new int[]{25, 800, 3, (1 + (int) Math.floor(lvl * 0.04)), 816, (10 + 11 * (int) Math.floor(lvl * 0.03)), 2034, (11 + 11 * (int) Math.floor(lvl * 0.035)), 4};
                break;
            case 2007:
                dat = new int[]{0, 750, 3, (1 + (int) Math.floor(lvl * 0.06)), 1252, (0 + (int) Math.floor(lvl * 0.03)), 0};
                break;
            case 2405:
                dat = new int[]{5, 700, 3, (2 + (int) Math.floor(lvl * 0.06)), 2, 0, 1253, (0 + (int) Math.floor(lvl * 0.025)), 0};
                break;
            case 2407:
                dat = new int[]{5, 750, 3, (1 + (int) Math.floor(lvl * 0.07)), 1253, (0 + (int) Math.floor(lvl * 0.03)), 0};
                break;
            case 2813:
                dat = new int[]{40, 850, 3, (1 + (int) Math.floor(lvl * 0.05)), 10, 0, 1207, (2 + (int) Math.floor(lvl * 0.05)), 0};
                break;
            case 2814:
                dat = new int[]{40, 800, 3, (0 + (int) Math.floor(lvl * 0.07)), 15, 1, 1200, (1 + (int) Math.floor(lvl * 0.03)), 0};
                break;
            case 3213:
                dat = new int[]{40, 900, 3, (0 + (int) Math.floor(lvl * 0.06)), 1200, (1 + (int) Math.floor(lvl * 0.02)), 0};
                break;
        }
        int i = 0;
        // Stats grow by 1% per level: base attack 60 at lvl 50 gives round(0.1 * 60 * 1.01^50) =
        // round(9.87) = 10, and base defense 700 gives 115.
        i = (int) Math.round(0.1 * dat[0] * Math.pow(1.01, lvl));
        bossCard.Attack = RndEncr(i);
        i = (int) Math.round(0.1 * dat[1] * Math.pow(1.01, lvl));
        bossCard.Defense = RndEncr(i);
        String e0 = RndEncr(0);
        // Every table boss starts with abilities 18 and 19, each with value 0 and each number
        // padded with an encoded zero, matching the first two passives CustomBoss writes.
        String abStr = e0 + RndEncr(18) + e0 + e0 + e0 + RndEncr(19) + e0 + e0;
        // Pair count is floor((length - 3) / 2): boss 1's seven numbers give two pairs, (3, value)
        // and (1200, value), and its last 0 is the cost.
        int abctr = (int) Math.floor((dat.length - 3) * 0.5);
        for (i = 0; i < abctr; i++) {
            if (dat[(i * 2) + 2] < 64) abStr += e0;
            abStr += RndEncr(dat[(i * 2) + 2]);
            if (dat[(i * 2) + 3] < 64) abStr += e0;
            abStr += RndEncr(dat[(i * 2) + 3]);
        }
        bossCard.AbilStr = abStr;
        bossCard.ActiCost = RndEncr(dat[dat.length - 1]);
    }

    /**
     * Composes a random main boost for a custom boss in slot 1, 2 or 5 from a weighted trigger and
     * effect, keeping slots distinct, then encodes it and picks a sprite.
     */
    private static void RndMainBst_V2(int lvl, int slt) {
        int i;
        String abStr = "";
        int spr = -1;
        int[] dat = new int[]{};
        int[] trgIDs = new int[]{0, 1, 2, 3, 4, 5, 6, 7};
        // Weights sum to 64, so trigger 1 has chance 20/64; a roll of 30 passes the running totals
        // 5 and 25 and stops at 33, giving trigger 2.
        int[] trgCHs = new int[]{5, 20, 8, 4, 6, 5, 4, 12};
        int totCHs = 0;
        for (i = 0; i < trgCHs.length; i++) totCHs += trgCHs[i];
        int rndTrg = (int) Math.floor(GenRnd() * totCHs);
        int trigger = 0;
        totCHs = 0;
        for (i = 0; i < trgCHs.length; i++) {
            totCHs += trgCHs[i];
            if (rndTrg < totCHs) {
                trigger = trgIDs[i];
                break;
            }
        }
        // Repeated entries act as weights for the effect pick.
        int[] effIDs = new int[]{};
        switch (trigger) {
            case 0:
                effIDs = new int[]{0, 1, 10, 20, 20, 20, 40, 80, 81, 100, 100, 100};
                break;
            case 1:
                effIDs = new int[]{1, 1, 2, 2, 11, 12, 30, 40, 40, 50, 60, 60, 70, 81, 82, 90, 91, 92};
                break;
            case 2:
                effIDs = new int[]{40, 40, 60, 80, 80, 80, 81, 90, 90, 90, 100, 100};
                break;
            case 3:
                effIDs = new int[]{0, 20, 40, 40, 60, 80, 80, 80, 81, 90, 90, 90, 100, 100};
                break;
            case 4:
                effIDs = new int[]{0, 20, 40, 40, 60, 80, 80, 80, 81, 90, 90, 90, 100, 100};
                break;
            case 5:
                effIDs = new int[]{40, 40, 60, 80, 80, 80, 81, 90, 90, 90, 100, 100};
                break;
            case 6:
                effIDs = new int[]{10, 11, 30, 50, 50, 70, 70, 80, 81, 81, 90, 90, 91};
                break;
            case 7:
                effIDs = new int[]{0, 1, 10, 20, 20, 30, 40, 40, 50, 60, 60, 70, 80, 80, 80, 90, 100, 100};
                break;
        }
        int eff = 0;
        int uqID = 0;
        boolean validEff = false;
        // The key is trigger * 10 + eff / 10 rounded down, so trigger 3 with effect 81 gives 38,
        // and effects 80, 81 and 82 count as the same key; slot 2 must differ from slot 1 and slot
        // 5 from both, and only slots 1, 2 and 5 can leave the loop.
        while (validEff == false) {
            eff = effIDs[(int) Math.floor(GenRnd() * effIDs.length)];
            uqID = (trigger * 10) + (int) Math.floor(eff * 0.1);
            if (slt == 1) {
                validEff = true;
                rndBstIDs[0] = uqID;
            }
            if (slt == 2 && rndBstIDs[0] != uqID) {
                validEff = true;
                rndBstIDs[1] = uqID;
            }
            if (slt == 5 && rndBstIDs[0] != uqID && rndBstIDs[1] != uqID) {
                validEff = true;
                rndBstIDs[2] = uqID;
            }
        }
        int[] spw = new int[]{28, 426, 826, 1228, 1624, 2030, 2429, 2826, 3218};
        // The entry for race index 7 draws a random id from 2801 to 2808 on every call, so one
        // pool value is used here even when the effect does not need it, which shifts all later
        // seeded draws.
        int[] ftr = new int[]{2, 402, 816, 1206, 1602, 2005, 2412, 2801 + (int) Math.floor(GenRnd() * 8), 3207};
        int[] sup = new int[]{7, 415, 813, 1202, 1621, 2024, 2416, 2802, 3214};
        int[] crs = new int[]{3, 404, 803, 1209, 1604, 2018, 2421, 2811, 3215};
        // Each effect gives the same twelve-number layout as MainBst; effects 40 to 70 use
        // race-indexed card ids from the arrays above and put that card's sprite in the last
        // field.
        if (eff == 0) dat = new int[]{4, 0, 0, 0, 32, (int) (1 + Math.floor(lvl * 0.05)), 0, 0, 0, 0, (int) (4 + Math.floor(lvl * 0.08)), 0};
        if (eff == 1)
            dat = new int[]{4, 0, 0, 0, 32, (int) (3 + Math.floor(lvl * 0.03)), 0, 0, 0, 0, (int) (2 + Math.floor(lvl * 0.06)), 0};
        if (eff == 2)
            dat = new int[]{4, 0, 0, 0, 32, (int) (5 + Math.floor(lvl * 0.03)), 0, 0, 0, 0, (int) (2 + Math.floor(lvl * 0.04)), 0};
        if (eff == 10) dat = new int[]{4, 0, 0, 0, 27, (int) (1 + Math.floor(lvl * 0.04)), 0, 0, 0, 0, (int) (4 + Math.floor(lvl * 0.08)), 0};
        if (eff == 11)
            dat = new int[]{4, 0, 0, 0, 27, (int) (2 + Math.floor(lvl * 0.04)), 0, 0, 0, 0, (int) (3 + Math.floor(lvl * 0.06)), 0};
        if (eff == 12)
            dat = new int[]{4, 0, 0, 0, 27, (int) (3 + Math.floor(lvl * 0.03)), 0, 0, 0, 0, (int) (2 + Math.floor(lvl * 0.04)), 0};
        if (eff == 20) dat = new int[]{4, 0, 0, 0, 28, 0, 0, 0, 0, 0, (int) (5 + Math.floor(lvl * 0.08)), 3};
        if (eff == 30)
            dat = new int[]{4, 0, 0, 0, 37, 1, 0, 0, 0, 0, (int) (1 + Math.floor(lvl * 0.03)), 0};
        if (eff == 40)
            dat = new int[]{4, 0, 0, 0, 29, spw[Cini.Merc_currRace], 0, 0, 0, 0, (int) (3 + Math.floor(lvl * 0.06)), vrs.CardData[spw[Cini.Merc_currRace]].Sprite};
        if (eff == 50)
            dat = new int[]{4, 0, 0, 0, 29, ftr[Cini.Merc_currRace], 0, 0, 0, 0, (int) (2 + Math.floor(lvl * 0.04)), vrs.CardData[ftr[Cini.Merc_currRace]].Sprite};
        if (eff == 60)
            dat = new int[]{4, 0, 0, 0, 29, sup[Cini.Merc_currRace], 0, 0, 0, 0, (int) (3 + Math.floor(lvl * 0.05)), vrs.CardData[sup[Cini.Merc_currRace]].Sprite};
        if (eff == 70)
            dat = new int[]{4, 0, 0, 0, 29, crs[Cini.Merc_currRace], 0, 0, 0, 0, (int) (2 + Math.floor(lvl * 0.03)), vrs.CardData[crs[Cini.Merc_currRace]].Sprite};
        if (eff == 80)
            dat = new int[]{4, 0, 0, 0, 31, (int) (2 + Math.floor(lvl * 0.06)), 0, 0, 0, 0, (int) (3 + Math.floor(lvl * 0.09)), 1};
        if (eff == 81)
            dat = new int[]{4, 0, 0, 0, 31, (int) (4 + Math.floor(lvl * 0.05)), 0, 0, 0, 0, (int) (2 + Math.floor(lvl * 0.05)), 1};
        if (eff == 82)
            dat = new int[]{4, 0, 0, 0, 31, (int) (8 + Math.floor(lvl * 0.04)), 0, 0, 0, 0, (int) (2 + Math.floor(lvl * 0.03)), 1};
        if (eff == 90)
            dat = new int[]{4, 0, 0, 0, 30, 13, 0, 0, 0, 0, (int) (2 + Math.floor(lvl * 0.07)), 5};
        if (eff == 91)
            dat = new int[]{4, 0, 0, 0, 30, 23, 0, 0, 0, 0, (int) (1 + Math.floor(lvl * 0.06)), 5};
        if (eff == 92)
            dat = new int[]{4, 0, 0, 0, 30, 33, 0, 0, 0, 0, (int) (1 + Math.floor(lvl * 0.04)), 5};
        if (eff == 100)
            dat = new int[]{4, 0, 0, 0, 36, 13, 0, 0, 0, 0, (int) (2 + Math.floor(lvl * 0.07)), 5};
        // The trigger then overwrites the first field, and triggers 1 and 6 also set the second
        // from one more pool value, again shifting later draws.
        if (trigger == 0) dat[0] = 4;
        if (trigger == 1) {
            dat[0] = 4;
            dat[1] = 75 + (int) Math.floor(GenRnd() * 4);
        }
        if (trigger == 2) dat[0] = 64;
        if (trigger == 3) dat[0] = 65;
        if (trigger == 4) dat[0] = 66;
        if (trigger == 5) dat[0] = 204;
        if (trigger == 6) {
            dat[0] = 4;
            dat[1] = 92 + (int) Math.floor(GenRnd() * 3);
        }
        if (trigger == 7) {
            dat[0] = 4;
            dat[1] = 50;
        }
        abStr = "HL";
        for (i = 0; i < 11; i++) {
            if (dat[i] < 64) abStr += FixEncr(0);
            abStr += FixEncr(dat[i]);
        }
        Plrs[1].GlobAuras[slt].CardAbilString(abStr, 0);
        // For effects under 40 or from 80 up, the last field is a role code mapped to a card type
        // (roles 1 and 2 both map to 660) for a sprite search; effects 40 to 70 already carry the
        // sprite.
        if (eff < 40 || eff >= 80) {
            int role = dat[11];
            int crdType = -1;
            if (role == 0) crdType = 610;
            if (role == 1) crdType = 660;
            if (role == 2) crdType = 660;
            if (role == 3) crdType = 620;
            if (role == 4) crdType = 630;
            if (role == 5) crdType = 640;
            if (role == 6) crdType = 650;
            for (int ctr = 0; (ctr < 100 && spr < 0) == true; ctr++) {
                // This search uses Math.random, so the sprite is not tied to the seed even though
                // the ability is; the fallback loop needs at least one existing card in the race's
                // range.
                i = ((bossCard.MajRace - 1) * 400) + 300 + (int) Math.floor(Math.random() * 100);
                if (CardData[i].CardID > 0 && CardData[i].CrdType == crdType) spr = CardData[i].Sprite;
            }
            while (spr < 0) {
                i = ((bossCard.MajRace - 1) * 400) + 300 + (int) Math.floor(Math.random() * 100);
                if (CardData[i].CardID > 0) spr = CardData[i].Sprite;
            }
        } else spr = dat[11];
        Plrs[1].GlobAuras[slt].Sprite = spr;
    }

    /**
     * Generates a custom boss card from MercData id (or a random one when id is negative),
     * reseeding the pool first, then rolls attack, defense, passives, one automatic and one
     * activated ability with its cost.
     */
    private static void CustomBoss(int id, int lvl, int seed) {
        int i = 0;
        int p = 0;
        int cid;
        int race = Cini.Merc_currRace;
        // The pool index is reset before seeding so the first value used is the first one the new
        // seed produces.
        rndID = 0;
        // A negative seed is replaced by a random one from 10000 to 99999.
        if (seed < 0) seed = (int) Math.floor((Math.random() * 90000)) + 10000;
        InitRnds(seed);
        cid = 0;
        boolean found = false;
        if (id < 0) {
            while (found == false) {
                cid = race * 400 + (1 + (int) Math.floor(GenRnd() * 199));
                if (MercData[cid].CardID > 0) found = true;
            }
            CustomID = cid;
        } else cid = id;
        bossCard.CopyFromCard(MercData[cid]);
        // Costs and abilities from MercData are cleared so only what is rolled below remains.
        bossCard.Eng1Cost = RndEncr(0);
        bossCard.Eng2Cost = RndEncr(0);
        bossCard.AbilStr = "";
        bossCard.ActiCost = RndEncr(0);
        bossCard.ProcAbilString();
        Util.Trace("Generating merc boss ", bossCard.Name + " - seed = " + seed);
        // SubType supplies both numbers: 634 gives subclass floor(63.4) % 20 = 3 and role 4;
        // subclass must be below 10 to fit the tables.
        int subclass = (int) Math.floor(bossCard.SubType * 0.1) % 20;
        int role = bossCard.SubType % 10;
        int rar = bossCard.Rarity;
        int[] minmaxAtt = new int[]{0, 0, 50, 90, 30, 60, 60, 100, 40, 90, 30, 50, 50, 100, 20, 40, 10, 40, 15, 50};
        int[] scores = new int[]{0, 875, 850, 950, 1000, 850, 1100, 800, 850, 800};
        // Attack is a whole number from the subclass's minimum to its maximum, and defense takes
        // what is left of the subclass score; subclass 3 with a roll of 0.5 gives 60 + floor(0.5 *
        // 41) = 80 and 950 - 320 = 630.
        double Att = Math.floor(GenRnd() * (minmaxAtt[(subclass * 2) + 1] - minmaxAtt[subclass * 2] + 1)) + minmaxAtt[(subclass * 2)];
        double Def = scores[subclass] - (4 * Att);
        double[] rarMods = new double[]{1.0, 1.1, 1.25, 1.5};
        double[] raceMods = new double[]{1.05, 0.95, 0.95, 1.1, 1.05, 0.95, 1.1, 0.85, 0.95, 1.1, 1.05, 0.95, 1.05, 0.95, 1.1, 0.85, 1.0, 1.0};
        // Rarity (0 to 3) and race (two entries per race, attack then defense) scale both stats;
        // race 1 at rarity 2 turns 80 into 95 and 630 into 866.25.
        Att = Att * rarMods[rar] * raceMods[race * 2] * 1;
        Def = Def * rarMods[rar] * raceMods[(race * 2) + 1] * 1;
        // The first two passives are always 18 and 19 with value 0; the last two slots hold up to
        // two rolled passives and stay -1 when unused.
        int[] pasvIDs = new int[]{18, 19, -1, -1};
        int[] pasvVals = new int[]{0, 0, -1, -1};
        int[] mainIDs = new int[]{-1, -1};
        int[] mainVals = new int[]{-1, -1};
        String abStr = "";
        int ActiCost = 0;
        // The passive count uses Math.random, not the pool, and is capped at 2: lvl 40 gives
        // round(0.6 + up to 1.25), so 1 or 2, and lvl 0 gives 0 or 1.
        int pCtr = (int) Math.round(lvl * 0.015 + Math.random() * 1.25);
        if (pCtr > 2) pCtr = 2;
        int[] psvID = new int[]{1, 1, 2, 2, 3, 3, 3, 3, 10, 11, 13, 14, 15, 20, 20};
        for (i = 0; i < pCtr; i++) {
            found = false;
            // The first passive is always accepted; the second must differ from the first, and at
            // most one of 10, 11, 13 and 15 may appear.
            while (found == false) {
                p = psvID[(int) Math.floor(GenRnd() * psvID.length)];
                if (i == 0) found = true;
                else if (p != pasvIDs[2]) {
                    if (p == 10 || p == 11 || p == 13 || p == 15) {
                        if (pasvIDs[2] == 10 || pasvIDs[2] == 11 || pasvIDs[2] == 13 || pasvIDs[2] == 15)
                            found = false;
                        else found = true;
                    } else found = true;
                }
            }
            pasvIDs[2 + i] = p;
            if (p == 1) pasvVals[2 + i] = 1 + (int) Math.floor(lvl * 0.02);
            if (p == 2) pasvVals[2 + i] = 1 + (int) Math.floor(lvl * 0.015);
            if (p == 3) pasvVals[2 + i] = 1 + (int) Math.floor(lvl * 0.035);
            // Some passives trade attack for their effect, each by its own factor; passive 15
            // chooses value 2 with 0.45 or value 3 with 0.30 on an even roll.
            if (p == 10) Att *= 0.35;
            if (p == 11) {
                pasvVals[2 + i] = 2;
                Att *= 0.40;
            }
            if (p == 13) Att *= 0.20;
            if (p == 15) {
                if (GenRnd() < 0.5) {
                    pasvVals[2 + i] = 2;
                    Att *= 0.45;
                } else {
                    pasvVals[2 + i] = 3;
                    Att *= 0.30;
                }
            }
            if (p == 20) {
                // Passive 20 falls with level (lvl 100 gives 10 - 3 = 7) and cuts defense by a
                // quarter.
                pasvVals[2 + i] = 10 - (int) Math.floor(lvl * 0.035);
                Def *= 0.75;
            }
        }
        // The same 1% per level growth as table bosses, with attack floored at 5; an attack of 95
        // at lvl 0 gives round(9.5) = 10.
        i = (int) Math.round(0.1 * Att * Math.pow(1.01, lvl));
        if (i < 5) i = 5;
        bossCard.Attack = RndEncr(i);
        i = (int) Math.round(0.1 * Def * Math.pow(1.01, lvl));
        bossCard.Defense = RndEncr(i);
        boolean HasAuto = false;
        boolean HasActi = false;
        // These role checks run in sequence, not as alternatives: role 0 adds automatic ability
        // 1203 and rerolls the role to 1 to 5, role 1 adds activated ability 2014 with the race's
        // spawn id at cost 4 and rerolls to 2 to 5, and roles 2 to 5 then fill whichever ability
        // is still missing.
        if (role == 0) {
            mainIDs[0] = 1203;
            mainVals[0] = 1;
            HasAuto = true;
            role = (int) Math.floor(GenRnd() * 5) + 1;
        }
        if (role == 1) {
            int[] spwns = new int[]{28, 426, 826, 1228, 1624, 2030, 2429, 2826, 3218};
            mainIDs[1] = 2014;
            mainVals[1] = spwns[race];
            ActiCost = 4;
            HasActi = true;
            role = (int) Math.floor(GenRnd() * 4) + 2;
        }
        if (role == 2) {
            if (HasAuto == false) {
                // Ids without a formula below keep value 0.
                int[] autos = new int[]{1200, 1207, 1223, 1224, 1226, 1239, 1254};
                mainIDs[0] = autos[(int) Math.floor(GenRnd() * autos.length)];
                mainVals[0] = 0;
                if (mainIDs[0] == 1200) mainVals[0] = 1 + (int) Math.floor(lvl * 0.03);
                if (mainIDs[0] == 1207) mainVals[0] = 2 + (int) Math.floor(lvl * 0.035);
                if (mainIDs[0] == 1223)
                    mainVals[0] = 10 * (1 + (int) Math.floor(lvl * 0.02)) + (1 + (int) Math.floor(lvl * 0.05));
                if (mainIDs[0] == 1224) mainVals[0] = 8 - (int) Math.floor(lvl * 0.035);
                if (mainIDs[0] == 1239) mainVals[0] = 1 + (int) Math.floor(lvl * 0.02);
                if (mainIDs[0] == 1254) mainVals[0] = 0 + (int) Math.floor(lvl * 0.03);
                HasAuto = true;
            }
            if (HasActi == false) {
                int[] actis = new int[]{2003, 2021, 2026, 2031, 2038, 2062, 2070, 2106};
                mainIDs[1] = actis[(int) Math.floor(GenRnd() * actis.length)];
                mainVals[1] = 0;
                ActiCost = 3;
                if (mainIDs[1] == 2003) mainVals[1] = 3 + (int) Math.floor(lvl * 0.06);
                if (mainIDs[1] == 2021) mainVals[1] = 1 + (int) Math.floor(lvl * 0.04);
                if (mainIDs[1] == 2026) mainVals[1] = 2 + (int) Math.floor(lvl * 0.05);
                if (mainIDs[1] == 2031)
                    mainVals[1] = 10 * (2 + (int) Math.floor(lvl * 0.03)) + (2 + (int) Math.floor(lvl * 0.045));
                // Ability 2038 keeps value 0 and raises the cost to 6.
                if (mainIDs[1] == 2038) ActiCost = 6;
                if (mainIDs[1] == 2070)
                    mainVals[1] = 10 * (2 + (int) Math.floor(lvl * 0.03)) + (1 + (int) Math.floor(lvl * 0.025));
                if (mainIDs[1] == 2106) mainVals[1] = 1;
                if (mainIDs[1] == 2106) ActiCost = 9;
                HasActi = true;
            }
        }
        if (role == 3) {
            if (HasAuto == false) {
                int[] autos = new int[]{1201, 1202, 1212, 1223, 1231, 1249};
                mainIDs[0] = autos[(int) Math.floor(GenRnd() * autos.length)];
                mainVals[0] = 0;
                if (mainIDs[0] == 1201) mainVals[0] = (int) (1 + Math.floor(lvl * 0.025));
                if (mainIDs[0] == 1202) mainVals[0] = (int) (2 + Math.floor(lvl * 0.02));
                if (mainIDs[0] == 1212) mainVals[0] = (int) (10 * (0 + Math.floor(lvl * 0.03)) + (1 + Math.floor(lvl * 0.03)));
                if (mainIDs[0] == 1223) mainVals[0] = (int) (10 * (1 + Math.floor(lvl * 0.02)) + (1 + Math.floor(lvl * 0.04)));
                if (mainIDs[0] == 1231) mainVals[0] = (int) (10 * (0 + Math.floor(lvl * 0.025)) + (1 + Math.floor(lvl * 0.03)));
                if (mainIDs[0] == 1249) mainVals[0] = 1;
                HasAuto = true;
            }
            if (HasActi == false) {
                int[] actis = new int[]{2001, 2027, 2077, 2078, 2086, 2090};
                mainIDs[1] = actis[(int) Math.floor(GenRnd() * actis.length)];
                mainVals[1] = 0;
                ActiCost = 3;
                if (mainIDs[1] == 2001) mainVals[1] = (int) (10 * (0 + Math.floor(lvl * 0.04)) + (1 + Math.floor(lvl * 0.035)));
                if (mainIDs[1] == 2027) mainVals[1] = (int) (2 + Math.floor(lvl * 0.045));
                if (mainIDs[1] == 2077) mainVals[1] = (int) (10 * (0 + Math.floor(lvl * 0.02)) + (1 + Math.floor(lvl * 0.05)));
                if (mainIDs[1] == 2078) mainVals[1] = (int) (1 + Math.floor(lvl * 0.03));
                if (mainIDs[1] == 2086) mainVals[1] = (int) (1 + Math.floor(lvl * 0.045));
                if (mainIDs[1] == 2090) mainVals[1] = (int) (10 * (1 + Math.floor(lvl * 0.03)) + (1 + Math.floor(lvl * 0.03)));
                if (mainIDs[1] == 2090) ActiCost = 4;
                HasActi = true;
            }
        }
        if (role == 4) {
            if (HasAuto == false) {
                int[] autos = new int[]{1201, 1205, 1209, 1221, 1225, 1227, 1251};
                mainIDs[0] = autos[(int) Math.floor(GenRnd() * autos.length)];
                mainVals[0] = 0;
                if (mainIDs[0] == 1201) mainVals[0] = (int) (1 + Math.floor(lvl * 0.025));
                if (mainIDs[0] == 1205) mainVals[0] = (int) (2 + Math.floor(lvl * 0.03));
                if (mainIDs[0] == 1209) mainVals[0] = (int) (2 + Math.floor(lvl * 0.04));
                if (mainIDs[0] == 1221) mainVals[0] = (int) (10 * (1 + Math.floor(lvl * 0.03)) + (1 + Math.floor(lvl * 0.04)));
                if (mainIDs[0] == 1225) mainVals[0] = (int) (1 + Math.floor(lvl * 0.03));
                if (mainIDs[0] == 1227) mainVals[0] = (int) (10 * (2 + Math.floor(lvl * 0.02)) + (2 + Math.floor(lvl * 0.03)));
                if (mainIDs[0] == 1251) mainVals[0] = 1;
                HasAuto = true;
            }
            if (HasActi == false) {
                int[] actis = new int[]{2002, 2009, 2039, 2046, 2086, 2090};
                mainIDs[1] = actis[(int) Math.floor(GenRnd() * actis.length)];
                mainVals[1] = 0;
                ActiCost = 3;
                if (mainIDs[1] == 2002) mainVals[1] = (int) (3 + Math.floor(lvl * 0.05));
                if (mainIDs[1] == 2009) mainVals[1] = (int) (10 * (0 + Math.floor(lvl * 0.05)) + (2 + Math.floor(lvl * 0.05)));
                if (mainIDs[1] == 2039) mainVals[1] = (int) (1 + Math.floor(lvl * 0.025));
                if (mainIDs[1] == 2046) mainVals[1] = (int) (10 * (0 + Math.floor(lvl * 0.03)) + (1 + Math.floor(lvl * 0.035)));
                if (mainIDs[1] == 2046) ActiCost = 5;
                if (mainIDs[1] == 2086) mainVals[1] = (int) (1 + Math.floor(lvl * 0.04));
                if (mainIDs[1] == 2090) mainVals[1] = (int) (10 * (2 + Math.floor(lvl * 0.03)) + (1 + Math.floor(lvl * 0.025)));
                if (mainIDs[1] == 2090) ActiCost = 6;
                HasActi = true;
            }
        }
        if (role == 5) {
            if (HasAuto == false) {
                int[] autos = new int[]{1211, 1213, 1229, 1236, 1246};
                mainIDs[0] = autos[(int) Math.floor(GenRnd() * autos.length)];
                mainVals[0] = 0;
                if (mainIDs[0] == 1211) mainVals[0] = (int) (10 * (0 + Math.floor(lvl * 0.03)) + (1 + Math.floor(lvl * 0.03)));
                if (mainIDs[0] == 1213) mainVals[0] = (int) (1 + Math.floor(lvl * 0.035));
                if (mainIDs[0] == 1229) mainVals[0] = 1;
                if (mainIDs[0] == 1246) mainVals[0] = 1;
                HasAuto = true;
            }
            if (HasActi == false) {
                int[] actis = new int[]{2004, 2007, 2017, 2034, 2083, 2092, 2103, 2105};
                mainIDs[1] = actis[(int) Math.floor(GenRnd() * actis.length)];
                mainVals[1] = 0;
                ActiCost = 4;
                if (mainIDs[1] == 2004) mainVals[1] = (int) (10 * (0 + Math.floor(lvl * 0.03)) + (2 + Math.floor(lvl * 0.035)));
                if (mainIDs[1] == 2034) mainVals[1] = (int) (10 * (1 + Math.floor(lvl * 0.03)) + (1 + Math.floor(lvl * 0.025)));
                if (mainIDs[1] == 2083) mainVals[1] = (int) (10 * (1 + Math.floor(lvl * 0.02)) + (1 + Math.floor(lvl * 0.02)));
                if (mainIDs[1] == 2083) ActiCost = 5;
                if (mainIDs[1] == 2105) mainVals[1] = 1;
                if (mainIDs[1] == 2105) ActiCost = 7;
                HasActi = true;
            }
        }
        // Passives are encoded before the two main abilities; entries with a negative id or value
        // are left out, and each number under 64 gets an encoded zero in front.
        for (i = 0; i < pasvIDs.length; i++) {
            if (pasvIDs[i] >= 0 && pasvVals[i] >= 0) {
                if (pasvIDs[i] < 64) abStr += RndEncr(0);
                abStr += RndEncr(pasvIDs[i]);
                if (pasvVals[i] < 64) abStr += RndEncr(0);
                abStr += RndEncr(pasvVals[i]);
            }
        }
        for (i = 0; i < mainIDs.length; i++) {
            if (mainIDs[i] >= 0 && mainVals[i] >= 0) {
                if (mainIDs[i] < 64) abStr += RndEncr(0);
                abStr += RndEncr(mainIDs[i]);
                if (mainVals[i] < 64) abStr += RndEncr(0);
                abStr += RndEncr(mainVals[i]);
            }
        }
        bossCard.AbilStr = abStr;
        // The activation cost comes from the last activated ability chosen, or 0 when none was.
        bossCard.ActiCost = RndEncr(ActiCost);
    }

    /**
     * Settles race, boss and level before MercSetup: clears custom state, resolves a random race,
     * picks a boss when none is chosen, caps the level and switches bosses outside BIDs to the
     * custom path.
     */
    public static void MercValidate() {
        CustomOverride = false;
        int i;
        int mxLvl = 0;
        CustomID = -1;
        // Race value 9 stands for a random race 0 to 8.
        if (Cini.Merc_currRace == 9) Cini.Merc_currRace = (int) Math.floor(Math.random() * 9);
        int[] bCtrs = new int[9];
        for (int r = 0; r < 9; r++) {
            // Counts, per major race, the cards whose stored boss level decodes to at least 1,
            // since 3 * (level - 1) is negative only for a decoded 0 or less.
            for (i = 0; i < 200; i++) {
                if (vrs.MercData[i + (r * 400)].CardID > 0) {
                    mxLvl = 3 * (RndDecr(Plr.MercBossLvls[i + (r * 400)]) - 1);
                    if (mxLvl >= 0) bCtrs[vrs.MercData[i + (r * 400)].MajRace - 1]++;
                }
            }
        }
        while (bCtrs[Cini.Merc_currRace] == 0) Cini.Merc_currRace = (int) Math.floor(Math.random() * 9);
        if (Cini.Merc_currBoss == 0) {
            boolean bossFound = false;
            int rnd = 0;
            while (bossFound == false) {
                // Offsets run from 1 to 199 (floor of random * 199 plus 1), and only a boss whose
                // stored level decodes to at least 1 is accepted.
                rnd = (int) Math.floor(Math.random() * 199);
                i = (Cini.Merc_currRace * 400) + (rnd + 1);
                if (MercData[i].CardID > 0) {
                    mxLvl = 3 * (RndDecr(Plr.MercBossLvls[i]) - 1);
                    if (mxLvl >= 0) {
                        Cini.Merc_currBoss = i;
                        bossFound = true;
                    }
                }
            }
        }
        if (Cini.Merc_currBoss != 200) {
            // The level cap is the larger of the boss's unlocked level and a cap from the player's
            // level: player level 40 gives floor(40 / 9) * 3 = 12, and a decoded boss level of 5
            // also gives 12.
            mxLvl = 3 * (RndDecr(Plr.MercBossLvls[Cini.Merc_currBoss]) - 1);
            int plrlvl = (int) Math.floor(Plr.Level() / 9.0) * 3;
            if (mxLvl < plrlvl) mxLvl = plrlvl;
            if (Cini.Merc_currLvl > mxLvl) Cini.Merc_currLvl = mxLvl;
            boolean isHCoded = false;
            for (i = 0; i < BIDs.length; i++) {
                if (Cini.Merc_currBoss == BIDs[i]) {
                    isHCoded = true;
                    break;
                }
            }
            // A boss without table entries is kept in CustomID and replaced by id 200, so GenBoss
            // builds it through CustomBoss using that id's fixed seed from MercSeed.
            if (!isHCoded) {
                Util.Trace("selected boss (" + Cini.Merc_currBoss + " ", vrs.MercData[Cini.Merc_currBoss].Name + ") is not present and will be replaced with a custom version");
                CustomID = Cini.Merc_currBoss;
                Cini.Merc_currBoss = 200;
                CustomOverride = true;
            }
        }
    }

    // Refills the pool with Park-Miller (minimal standard) values from the seed
    private static void InitRnds(long seed) {
        // Multiplier 16807 and modulus 2147483647 keep each state below 2^31, so the product fits
        // in a long; the first step after the seed is not stored, and seed 1 gives rnd[0] =
        // 282475249 / 2147483647, about 0.1315.
        long tmp = (seed * 16807) % 2147483647;
        for (int i = 0; i < 100; i++) {
            tmp = (tmp * 16807) % 2147483647;
            rnd[i] = (double) tmp / 2147483647;
        }
        // Stores the state after the hundredth value so a refill continues the same sequence.
        LastSeed = tmp;
    }

    // Next value from the seeded pool, reseeding from the last state when it runs out
    private static double GenRnd() {
        // Returns the current value first and then advances; after the hundredth value the pool is
        // refilled from LastSeed and the index wraps to 0.
        double rndVal = rnd[rndID];
        rndID++;
        if (rndID >= 100) {
            rndID = 0;
            InitRnds(LastSeed);
        }
        return rndVal;
    }
}
