/*
 * Maps a numeric story ID to a fixed block of background prose about a ship class, a species or a
 * settlement, and returns it as one string. A single static method holds no state and switches on
 * the ID. Each known ID selects one text built by joining string literals, and any other ID yields
 * a message that includes the requested number. Callers need no setup or call order. The result is
 * never null, because every branch, the fallback included, assigns a string before the return.
 */
package net.torlenix.hd3.dat;

/**
 * Declares no fields, so an instance would carry nothing. The one member is static and needs no
 * instance to be called. Adding a story means adding a case label with its assignment and break
 * inside the switch below; nothing else in the class has to change.
 */
public class Stry {
	/**
	 * Looks up the text by exact match on sID; there is no range check, parsing or outside data,
	 * so the set of valid IDs is exactly the case labels present. The twenty-one labels are
	 * sparse: 1 to 28 with gaps, then 312, 404 to 424, 808 and 2013. An ID between them, such as
	 * 7, 9 or 13, is not an error in Java terms and simply reaches the default branch.
	 */
	public static String CardStories(final int sID) {
		// Starts empty, but every path through the switch below replaces it, so the value returned
		// is always one of the assigned texts or the fallback message.
		String stxt = "";
		// Switching on a primitive int compares by value, so no boxing or null check is involved,
		// and every int, negative ones included, has a defined outcome. Duplicate case labels
		// would not compile, which keeps each ID mapped to a single text.
		switch (sID) {
		// Labels are kept in ascending numeric order, which only aids reading; Java matches a
		// label by its value, whatever its position in the switch.
		case 1:
			// Text for ID 1 describes the Vector class: an old multi-role design, its use by the
			// patrol group of the Xyth sector, and its move from front-line combat to long-range
			// scouting. Later entries, including IDs 2, 3, 8, 14, 28 and 2013, refer back to this
			// ship, so changing facts here can leave those texts contradicting it. Joined literals
			// form a compile-time constant expression, so the concatenation costs nothing at run
			// time.
			stxt = "The Vector class is one of the oldest ship designs in the human fleet, and one of the very few that date " +
				"back to Earth. Both on Earth and in Xyth, it was built by the Alpha Shipyards corporation." +
				" While the ship's primary use was in combat situations, it was designed such" +
				" that it could fill many roles, ranging from light cargo or passenger transport, over asteroid" +
				" mining vessel, to cheap fighter. The Vector's design was simple, which resulted " +
				"in it playing an important role" +
				" as base defender during the earliest times after the human's arrival in the " +
				"Xyth sector. That was also the reason why it was so popular amongst scouts " +
				"and settlers - construction and repair facitilities for ships were easy to set " +
				"up, and as such a fleet of Vectors could be quickly transformed from combat ship" +
				" to mining vessel and back. The group of pilots responsible for patrolling" +
				" the Xyth sector, called the Guards of Xyth (GoX), exclusively flew Vectors. The small vessel" +
				" gradually saw less use in combat situations as human technology evolved and" +
				" larger ships, notably the Nagato, started surpassing the lithe Vector in" +
				" all areas. By the time the first human carriers entered service, the brand new AI-controlled" +
				" and specialized Delta class fighters kept Vectors from playing any role" +
				" in deep space warfare in the outer regions of the galaxy. Only as long-range" +
				" patrol and scout vessel did the Vector remain in service, and even in that" +
				" role only within the GoX squadrons and rarely in the outer regions of the galaxy." +
				" Thanks to its low mass and small signature once stripped of all weapons" +
				" and defenses, it had unsurpassed agility and operational range, while being" +
				" hard to detect by enemies.";
			// Ends the case. Without it, control would fall into case 2 and overwrite stxt, so ID
			// 1 would return the Nagato text instead.
			break;
		case 2:
			// Text for ID 2 covers the Nagato class: its early role as a bomber escorted by supply
			// Vectors, its later upgrades, and the founding of a fleet whose pilots flew only this
			// ship. It names the Akata support cruiser, whose own account is the text for ID 3.
			// Each literal segment starts or ends with a space, as in " and revisions" joined
			// after "prototypes"; a join with neither would run two words together in the returned
			// string.
			stxt = "As with the Vector, the Nagato class fighter went through many prototypes" +
				" and revisions. Both ships were built because there was a desperate need for " +
				"their roles, and this left little time to finetune all aspects about them before" + 
				" putting them into mass-production. The first Nagato vessels only surpassed the Vector in raw firepower and" + 
				" slightly improved armour. The Vector remained a faster and more agile, had" +
				" longer operational range, and could be converted to other roles easily. The" +
				" earliest Nagato models could only serve in a bomber role, and had to be supported" +
				" by several Vectors that could provide them with fuel, ammo and served as defense" +
				" against possible attackers. While the Vector design had already reached the" +
				" point where almost nothing could be improved upon it, the various Nagato upgrades" +
				" that followed each other in quick succession eventually caused the ship to" +
				" surpass the Vector for almost all combat-oriented roles, except for scouting missions." +
				" It became the first truly combat-specialized vessel in the human fleet. As with the Vector, the Nagato" +
				" was a relatively simple design that could support different weapon configurations." +
				" The vessel could serve as bomber, assault ship, or all-round fighter. The introduction" +
				" of the Akata class support cruiser eventually caused all Vectors to be removed" +
				" from deep-space patrols in the Xyth sector, as a single Akata could provide" +
				" as much support to a squadron of Nagatos as a dozen Vectors could, while providing" +
				" superior repairing capilities. Once the design of the Nagato was mature enough" +
				" for the ship to perform solo or in small squadrons consisting only of Nagatos," +
				" a seperate fleet was formed, whose combat pilots only flew Nagatos. They called" +
				" themselves the Xyth Legion (XLG) and worked alongside GoX to keep the Xyth" +
				" sector safe, focusing on deep-space operations and even occasional hit-and-run" +
				" attacks on distant targets.";
			// Each case only assigns and exits. A missing break would still compile, but the
			// method would return the next case's text without any warning.
			break;
		case 3:
			// Text for ID 3 explains why the Akata support cruiser was needed, how its first hulls
			// came from a salvaged freighter, and the support, battle and siege configurations it
			// later came in. The method puts no limit on text length, but a constant string in a
			// class file is capped at 65535 bytes of modified UTF-8. A joined text longer than
			// that fails at compile time.
			stxt = "Many of the early Nagatos were lost in the defense of the Xyth sector against rogue Rivi'i" +
				" fleets. While Vectors performed support roles for Nagato squadrons, they weren't" +
				" capable of repairing damaged Nagatos in deep-space and truly only served as" +
				" ammo and fuel transport. On top of that, support Vectors could not perform any" +
				" combat roles as their weapons had to be stripped so they could carry fuel" +
				" pods and missiles for the Nagatos. Regardless of how many Vectors were left" +
				" in a squadron, once the Nagatos were incapacitated, a battle was considered" +
				" lost as almost the entirety of the offensive capabilities in mixed Nagato-Vector" +
				" fleets lay with the larger ships. It became clear that Vectors could not provide" +
				" the kind of support that Nagatos needed in their fight against Rivi'i vessels." +
				" A dedicated support ship was needed, one that could transport fuel and ammo," +
				" but also could keep its cargo safe. Furthermore the ship should also be able" +
				" to perform repairs when no bases were nearby. A ship like that was clearly" +
				" going to be much larger than either the Nagato or Vector, requiring powerful" +
				" engines, especially when taking into account that the vessel was to carry" +
				" weapons for its defense and also needed armour, being the slowest and largest" +
				" target in any human fleet at that time. The first few Akatas were basically" +
				" built up out of the remains of an illegally aquired freighter. Alpha Shipyards," +
				" the independent builders of Vectors and Nagatos, were the only supplier of combat" +
				" ships. Despite a constant need for the sectors's protection, the shipyard" +
				" had trouble getting enough raw materials from the goverment controlled Deep" +
				" Space Excavations (DSE) group, who used all those materials for the expansion" +
				" of the industrial fleet. When it looked as if the Akata would remain a ship" +
				" on paper only, Alpha Shipyards found the wreck of a lost DSE freighter and" +
				" claimed salvage rights on it. The derelict vessel was in remarkably good state," +
				" with all three of its engine bays still in perfect condition. The single freighter" +
				" provided enough materials for three Akata class cruisers. Even though it was" +
				" only much later discovered that the found freighter was one stolen from DSE" +
				" by pirates who then proceeded to give it to Alpha Shipyards, many at the time" +
				" already suspected a link between Alpha Shipyards, those pirates and the Xyth" +
				" Legion. Once Alpha Shipyards was able to secure a reliable influx of raw materials," +
				" the Akata design was perfected. The ship was equipped with 4 well-armoured" +
				" repair bays, capable of servicing both Vectors and Nagatos. All Akatas also" +
				" sported many short-range turrets and cannons, allowing the ships to surround" +
				" themselves with a sphere of shrapnel and bullets should it have to defend" +
				" itself. As with the other Alpha Shipyards designs, the Akata came in different" +
				" versions, aimed at different roles. Next to the popular support Akata, there" +
				" were two combat oriented configurations : a battle cruiser setup for most" +
				" combat situations and a siege setup for extreme long-range engagements.";
			// Falling through from here would make ID 3 return the Breaker destroyer text of ID 4.
			// Each assignment replaces the previous value rather than appending to it.
			break;
		case 4:
			// Text for ID 4 tells of the Rivi'i Hammerhead destroyer that rammed smaller human
			// ships, and of the Breaker destroyer built with a tall armoured bow to intercept
			// those charges. It mentions the Phoenix and the Hiraga, which are described under IDs
			// 11 and 5, so the three texts share one account of relative ship sizes. Apostrophes
			// inside names such as Rivi'i need no escaping, because the literals are delimited by
			// double quotes.
			stxt = "The Aladayr outpost had an ideal counter in the Phoenix battleship against the Caes'cix hordes," +
				" and combined with the successful attack of the Core Special Operations squad on the nearby Caes'cix" +
				" hive, the base enjoyed a short period of relative quiet. The damage dealt to" +
				" the Caes'cix fleets in the regions around the outpost was also advantageous" +
				" for their eternal enemy, the Rivi'i, who quickly took advantage of the weakened" +
				" state of the Caes'cix to roll into those regions with large fleets. Unlike" +
				" their enemies, Rivi'i mainly deployed slow and massive combat vessels with" +
				" frightening long-range offensive capabilities. Outside of the single Phoenix" +
				" class battleships, the human fleets originating from the Aladayr base were" +
				" mainly made up out of smaller ships, the largest being Akata class cruisers" +
				" in various combat and support configurations. While these smaller and more" +
				" agile ships had an advantage over the lumbering Rivi'i dreadnoughts, countless" + 
				" centuries of fighting Caes'cix had enabled the Rivi'i to perfect an ideal" + 
				" counter in the form of the Hammerhead destroyer. Relative to the size of their" + 
				" dreadnoughts, the Hammerhead was small, but was still almost half the size of" + 
				" the Phoenix, and almost that of the Hiraga that would enter service much later." + 
				" The hammerhead wasn't exactly a strong or dangerous ship for its size, but" +
				" it was fast, and featured a wide, curved slab of armour in front, which gave" + 
				" the ship its name. These destroyers would simply charge at fleets of smaller" + 
				" ships, hoping to crash into them. The few ships that weren't destroyed right out" + 
				" after being hit by a Hammerhead, were often crippled beyond use, making them easy" + 
				" pickings for the rest of the Rivi'i forces. Human fleets suffered many losses" + 
				" before a suitable answer to the Hammerheads could be formulated. At the time," + 
				" Aladayr shipyards were already working on a generic destroyer model - simply a" + 
				" slighly larger cruiser that sacrificed defenses for more powerful engines and" +
				" plenty of firepower. The design was adjusted by shifting most of the ship's" + 
				" defenses toward the bow of the ship, which was extended vertically until it" + 
				" reached well above and below the rest of the vessel. As not to give away the" + 
				" new addition to their forces, these destroyers remained with the rest of fleet," + 
				" waiting for Hammerheads to start their charge. The smaller and more nimble" + 
				" human destroyer would relocate quicky to position it in the path of incoming" + 
				" Hammerheads. The resulting collisions between these massive vessels always damaged" +
				" both extensively, but in almost all encounters the human destroyer were victorious" +
				" over their Rivi'i counterparts. They earned the Breaker name due to the many" + 
				" mangled Rivi'i wrecks these vessels left in their wake.";
			break;
		// Case order follows the numeric IDs, not the in-story chronology; the ID 4 text already
		// says the Hiraga covered here entered service much later.
		case 5:
			// Text for ID 5 describes the Hiraga class battleship: about half the size of the Troy
			// and Phoenix, with the Phoenix's damage output and the Troy's range. It trades
			// defences and small turrets for artillery and relies on escort squadrons. The Hiroto
			// text under ID 27 states that its own hull came from this design.
			stxt = "The experience gained from building the first two truly large vessels in" +
				" the human fleet, Troy and Phoenix, allowed The Eastern Citadel (TEC) to perfect" +
				" its large shipyards. With the exception of Phoenix, there was no true battleship" +
				" in operation. The destroyers built at the Aldayr outpost did have plenty of" +
				" firepower, but sported defenses that barely surpassed those of regular cruisers." +
				" The safezone around TEC's base grew as the Caes'cix-Rivi'i conflict slowly" +
				" moved southwards, and there was a need of additional mobile offensive capabilities" +
				" to patrol the growing area. While destroyers were fast, they often lacked" +
				" operational range. The Troy class carriers had the range and could defend" +
				" themselves, but were incredibly slow ships due to their mass. This eventually" +
				" led to the design of a ship about half the size of the Troy and Phoenix, but" +
				" with comparable damage ouput as the Phoenix, and the operational range of" +
				" the Troy. The Hiraga class enjoyed greater mobility than the two larger TEC" +
				" designs, but this came at the cost of defenses, even though the ship was" +
				" still tougher than the average destroyer. Since the battleship would not be" +
				" operating alone, its reduced defensive capabilities were never a real issue." +
				" The Hiraga focussed on long-range and overpowering offense, thanks to multiple" +
				" artillery batteries, similar to those on the Phoenix. The vessel did not inherit" +
				" the smaller turrets, which had always served a more defensive purpose against" +
				" smaller and faster attack craft, and left that task to the support squadrons" +
				" that always accompanied the Hiraga class ships.";
			break;
		case 6:
			// Text for ID 6 tells how pilots who left the Xyth sector founded the first
			// outer-region outposts. It then turns to the Venom class, a fighter carrying
			// disruptor cannons that overload electronics at short range, with a passive cloaking
			// system. The ID 10 text links back to it through the group of four heavy assault
			// fighters, with Venom among them.
			stxt = "The group of pilots from the GoX and XLG fleets that fled the Xyth sector" +
				" accompanied by several top engineers from Alpha Shipyards, ended up just outside" +
				" the massive asteroid belt that seperated the inner regions of the galaxy from" +
				" the outer. An abandoned base, tought to belong to the Rivi'i became the first" +
				" deep-space human settlement and ended up being named after Aladayr, who took" +
				" on the role of military overseer. From this outpost, humans explored the outer" +
				" regions of the galaxy, finding dimensional gates that led them to more abandoned" +
				" bases. One of those bases became known as The Eastern Citadel (TEC), located" +
				" in almost the exact east of the galaxy. Another base, far up north was turned" +
				" into an outpost for the Core Special Operations, a group of experienced pilots." +
				" Both Aladayr's and TEC's outposts were located in regions where the Caes'cix-Rivi'i" +
				" war raged, and both bases had to focus on building new ships that could be brought" +
				" into battle on short notice. The Core base on the other hand was spared hostilities" +
				" and instead focussed on specialized high-tech ship designs. The collection of" +
				" such one-off vessels played an important role in the safekeeping of the two" +
				" other bases, despite their small number. The Venom class, a support and electronic" +
				" warfare hybrid that became an essential part of the defense of the trade routes" +
				" between the various human settlements in later times, was based on one of the" +
				" Core designs. The original idea was to combine a large fighter hull with two disruptor" +
				" cannons, more commonly intended for cruisers and destroyers. The disruptor didn't" +
				" damage ship hulls, but instead could overload electronic systems from a short" +
				" distance, often with crippling effects on affected ships. The two major drawbacks" +
				" of this weapon were its limited range and the sheer energy requirements to" +
				" discharge it. Putting the weapons on larger ships solved the energy problem," +
				" but heavier ships were generally not agile and fast enough to get close to" +
				" targets without getting hit. The Venom had the required agility to sneak up" +
				" on unsuspecting vessels, but could only fire the weapons a few times before" +
				" it had to return to a base or support Akata to recharge. What made the Venom" +
				" so successful at its task was the presence of a passive cloaking system on" +
				" the ship, which surpressed and absorbed almost all possible sources of radiation" +
				" within the ship, making it nearly undetectable to most sensors. The more common" +
				" and massproduced version of the Venom is much smaller than the original, and" +
				" comes with less powerful disruptors, but a more advanced passive cloaking" +
				" system.";
			break;
		// No case 7 exists. sID 7 therefore drops to the default branch and yields the not-found
		// message, not this text or the previous one.
		case 8:
			// Text for ID 8 concerns the Vulture, a copy of the Vector built by the government-run
			// mining group. It could be switched between industrial and fighter roles and serviced
			// by the same freighter stations. The text closes by noting that this group never got
			// an active cloaking prototype working, a thread picked up by the experimental cloaked
			// ship in the ID 10 text.
			stxt = "No longer wanting to rely on Alpha shipyards for combat and mining ships," +
				" especially since their assumed involvement in the theft of a mining freighter," +
				" the Deep Space Excavation group (DSE) set out to build their own vessels. Until" +
				" then they had been using two different Vector configurations in their mining" +
				" fleets, one to perform the actual mining and one to protect the fleet. DSE" +
				" wanted to create a similar ship that could be easily converted from industrial" +
				" to fighter and back. This was part of a larger plan by Xyth's government," +
				" who had full control over DSE to drastically reduce the power and influence" +
				" of Alpha Shipyards on one hand, and both the GoX and XLG on the other hand." +
				" They wanted not only full control of Xyth's industrial capabilities, but also" +
				" of the battlefleets. The Vector was a simple design, and thus easily reverse" +
				" engineered by DSE. While they wanted their own ship, it was really the capability" +
				" of building a vessel that DSE was after - any vessel. In an attempt to disguise" +
				" the fact that they had basically stolen the Vector design, their ship was given" +
				" a smooth and sleek hull. Since their ship was essentially a Vector, the various" +
				" support and repair stations present on the DSE mining freighters, which were" +
				" optimized for Alpha Shipyards their Vector, were just as useful for the Vulture." +
				" Despite its origin, the Vulture did grew into a proper specialized industrial-fighter" +
				" hybrid, but it never truly surpassed the Vector in combat situations. Continued" +
				" improvements to the design eventually did away with all elements that had been" +
				" based on the Vector, and additional configurations came into existence, of" +
				" which the electronic warfare variant became an important cornerstone of large," +
				" multi-purpose deep-space fleets and small hit-and-run squadrons alike. The" +
				" shape of the ship's hull in theory would be ideal for an active cloaking system," +
				" but DSE engineers never succeeded in creating a working prototype, something" +
				" that Core Special Operations did manage not much later.";
			break;
		// ID 9 is absent as well, so the labels jump from 8 to 10 with no handling between them.
		case 10:
			// Text for ID 10 covers the Firewing, the last of four heavy assault fighters that,
			// with a fifth cloaked ship, attacked a Caes'cix hive queen; the ID 4 text refers to
			// the same raid. It lists the pulse-warp drive, the fuel ramscoop and the
			// self-repairing liquid-metal hull coating. It ends with the later mass-produced
			// version.
			stxt = "Originally designed and built by Core Special Operations, the Firewing" +
				" was the 4th and final ship in their series of heavy assault fighters. Next" +
				" to Venom, Cataclysm and N-3, Firewing was created with two purposes in mind." +
				" On one hand, the ship needed to be capable of performing long deep-space missions" +
				" by itself and have the means to both remain undetected and defend itself when" +
				" needed. At the same time, the ship had to play a specific role in tandem with" +
				" the 3 other heavy assault fighters and a 4th experimental vessel with active" +
				" cloaking technology. This group of 5 ships showed its power clearly when it" +
				" successfully infiltrated a Caes'cix hive and attacked and defeated the hive" +
				" queen, permanently removing the biggest threat to Aladayr's outpost. The original" +
				" Firewing was easily twice the size of a Nagato, putting it somewhere halfway" +
				" between a fighter and cruiser in size, while also sporting some electronic" +
				" warfare capabilities, a basic passive cloaking system and about as much firepower" +
				" as the average destroyer. It was the most advanced ship ever built by Core," +
				" and while its many functions caused it not to excel in a single role, it proved" +
				" to be an ideal vessel for long scouting missons beyond enemy lines. Firewing" +
				" had unparallelled operational range, thanks to the experimental pulse-warp" +
				" drive, an improved photon rocket type system, combined with a ramscoop that" +
				" allowed the ship to gather fuel from dustclouds and nebulae. Inspired by Caes'cix" +
				" regenerative capabilities, a new type of armour coating was designed just" +
				" for use on the Firewing. The outer hull, composed of traditional armour sheets" +
				" was coated by a liquid metal that could be controlled with electrical fields." +
				" The liquid served to soften impacts but could also repair damage to the outer" +
				" hull by filling up cracks and holes. Firewing was a fantastic combination of" +
				" super advanced technologies, and the time and resources involved in creating" +
				" it were similar to those needed to build a small fleet of battleships. As such," +
				" only one ship was ever built. Backup and prototype systems where later combined" +
				" with Ca'anian technology to create a similar vessel with a more electronic" +
				" warfare oriented role. Both those vessels eventually inspired the second generation" +
				" of Alpha Shipyards to create smaller versions intended for mass production." +
				" The modern Firewing is in all aspects a better fighter than the Nagato, but has" +
				" very little in common with the Core version, other than its looks.";
			break;
		case 11:
			// Text for ID 11 presents the Phoenix battleship, built on the Troy's hull but with
			// chaingun and artillery turrets instead of launch bays. Only one was made, and it
			// later served as a training academy. ID 14 tells the matching story of the Troy, so
			// the two entries describe each other as sister ships.
			stxt = "As with its sister ship, the original Troy carrier, the Phoenix battleship" +
				" joined the human fleets to take on Rivi'i and Caes'cix opponents. Both ships" +
				" rarely worked in tandem, as there were two bases to defend : Aldayr's outpost" +
				" near the north-eastern open gate, and The Eastern Citadal in the deep east." +
				" Troy's strength was with its capability to launch a veritable cloud of small" +
				" fighters that were a perfect counter to the slow and hulking Rivi'i ships." +
				" The Phoenix, built on the same hull type as the Troy did not come with any" +
				" ship launcing capbilities in favor of several batteries of medium-range chaingun" +
				" turrets backing up a pair of artillery turrets that could propel vast masses" +
				" of superheated metal over frightful distances. The battleship proved to be" +
				" an ideal barrier against the Caes'cix hordes and as such primarily operated" +
				" in the vicinity of the outpost, while Troy remained in the east. Under command" +
				" of the experienced Aladayr, the single Phoenix class vessel time and time again" +
				" took on unbelievable hordes of opponents and managed to return home from even" +
				" the most destructive battles. Seemingly indestructible, it was a credit to" +
				" its name. Unlike the Troy, upon which a smaller carrier model was eventually" +
				" based, the Phoenix class only produced a single vessel. After the Caes'cix-Rivi'i" +
				" battles in the area petered out, the Phoenix became a mobile military academy," +
				" in honour of Aladayr, the legendary instructor of many of the first GoX and" +
				" XLG pilots, who remained onboard to advice and train young pilots.";
			break;
		// ID 14 follows 11, with 12 and 13 unassigned; those two IDs return the fallback message.
		case 14:
			// Text for ID 14 contrasts the current Troy carrier, whose single bay launches
			// pilotless Delta fighters, with the lost four-bay original. It also explains how the
			// two outer bases worked together and then went their own ways. The fate of the
			// original ship is resolved in the text for ID 2013, and the Delta fighter is
			// introduced under ID 28.
			stxt = "The only carrier design in the human fleets has almost nothing in common" +
				" with the very first carrier prototype, except for the name. The main hull" +
				" remained somewhat the same, though reduced in overall size. The original carrier" +
				" however, had 4 fighter bays that could be in operation simultaneously. The" +
				" new design comes with only a single fighter bay and makes exclusive use of" +
				" the AI controlled Delta class fighter, whereas the original vessel was loaded" +
				" with Vectors and even a small squadron of Nagatos. The design of the vessel" +
				" was a collaborative effort of the Aladayr outpost near the open gate with" +
				" the same name, and The Eastern Citadel (TEC), located in the outermost eastern" +
				" regions of the galaxy. Both bases sat in the crossfires of the galaxy-spanning" +
				" war between the Caes'cix and the Rivi'i. Both alien races greatly outclassed" +
				" humans in all aspects of space warfare in the early days, and human settlements" +
				" took on a purely defensive stance at first as not to draw too much attention" +
				" to themselves. Once larger shipyards were fully operational however, human" +
				" fleets attempted to increase the safezone around their outposts by actively" +
				" pushing the warring alien fleets out of the regions. Two vessels played a" +
				" crucial role in this, one being the Troy carrier. Troy later vanished during" +
				" a deep-space patrol, and it took many years before its fate, and that of its" +
				" crew was discovered. Both bases, after successfully setting up a safezone," +
				" parted ways amicably when each was capable of defending their own without" +
				" outside support. The shipyards that brought forth Troy and its sister-vessel" +
				" were located at TEC and remained in operation to produce a smaller carrier" +
				" that was named Troy in honour of the lost ship and its crew. Aladayr's contribution" +
				" to the project had been the powerful engines, and the base focussed on destroyer" +
				" sized vessels from that point onwards. As the threat of warring aliens waned," +
				" the Troy class carriers became the primary deep-space scout vessel. With the" +
				" tragedy of the original Troy in mind, the carriers never travelled without" +
				" a squadron of support Akatas, and the crewsize on board the vessel was drastically" +
				" lowered by replacing Vectors with Delta fighters, who could be operated without" +
				" pilot.";
			break;
		// IDs 15 through 21 have no text and reach the default branch.
		case 22:
			// Text for ID 22 describes the Siege Engine, a giant mining laser on one oversized
			// engine, and the failed campaign against Ca'anian outposts in which many were lost to
			// Thogrom bombers. The Guardian, Void Diver and Void Engine texts under IDs 404, 417
			// and 424 tell parts of the same campaign from the Ca'anian side.
			stxt = "Not taking into account the superhauler design, which was based on the Ca'anian freighters," +
				" the Siege Engine was the largest vessel produced by the DSE shipyards. The" +
				" vessel was intended for operation in the rich asteroid belts of the southern" +
				" regions of the galaxy, where its role was to break up large asteroids so that" +
				" smaller mining ships could get at the desired minerals deep within the rocks." +
				" The vessel was of extremely simple design : it was basically a gaint laser" +
				" mounted on an engine of matching size and power, wrapped in a shell of thick" +
				" armour plating. The ship quickly became feared by those that had to work around" +
				" it. Not only was its laser obviously dangerous, the breaking up of large rocks" +
				" often upset the gravitational balance of asteroid fields causing other rocks" +
				" to be propelled outwards. Since the ship only sported a single engine, it had" +
				" to be one of unparallelled strength, making it incredibly unsafe to be anywhere" +
				" near the vessel whenever it had to relocated. Several mining outposts in the area" +
				" suffered extensive damage from these ships operating within their vicinity. The DSE group was" +
				" obsessed with expansion and claimed ownership of every asteroid belt it laid eyes on. The soutern" +
				" regions still contained many operational outposts owned by Ca'anian forces." +
				" At the time, there were cooperation and non-agression pacts between the Ca'anian people" +
				" and the many human outposts in the outer regions of the galaxy. These human settlements had however" +
				" severed all ties with the inner regions, and were in fact treated as criminals" +
				" and traitors by the expansionist goverment with its seat still in the Xyth sector. As such, the" +
				" DSE group, under command of Xyth, did not recognize the pacts and eventually put the Ca'anian species on the" +
				" same level as the humans in the outer regions. After several small successful battles against Rivi'i" +
				" and Caes'cix squadrons in the south, the DSE fleets tought themselves invincible and started a campaign against" +
				" the Ca'anian outposts in the hopes of removing those and claiming the asteroid-rich regions the" +
				" bases oversaw. The Siege Engines played a big role in the destruction of several outposts," +
				" but the DSE fleet lacked the skill to properly support the large and slow vessels," +
				" and many were lost to roving gangs of Thogrom bombers. Eventually, the DSE had to" +
				" stop their campaign after great losses, and with it the expansion towards the south-east, where" +
				" the Ca'anian homeworlds were located. Instead, they turned their gaze to the south-west," +
				" attracted by dense asteroidbelts, where they eventually entered well-defended Rivi'i" +
				" controlled space.";
			break;
		// IDs 23 through 26 also fall through to default.
		case 27:
			// Text for ID 27 explains the Hiroto flagship: a Hiraga hull with much of its weaponry
			// replaced by armour, electronics and some support functions. It was built in small
			// numbers and later used for travel between outposts. It restates the Hiraga's role in
			// detail, so edits to the ID 5 text may need matching changes here.
			stxt = "With human fleets ever growing in size, and more often taking on long deep-space" +
				" missions, there was a need for a dedicated command vessel. The Hiraga class" +
				" battleship was responsible for most of the firepower of such deep-space fleets," +
				" and were exclusively under the command of the most experienced captains. The" +
				" commander of a fleet was always chosen from that group of battle-hardened captains," +
				" and as such always ended up operating a vessel optimized for offensive, often" +
				" relying on one or more seperate electronic warfare vessels for detailed intelligence" +
				" gathering and communications with the rest of the fleet over multiple channels." +
				" Before the dedicated flagship class came into service, some captains had started" +
				" modifying their Hiraga battleships to better fit the role of command vessel." +
				" The Hiroto eventually added a specialized seat of command to the fleet, allowing" +
				" the Hiraga ships to focus on their proper role : offense. Since the Hiraga" +
				" had done a good job as commandship, its design was used as the basis of the" +
				" Hiroto. Unlike the Hiraga, only a small number of such vessels were needed," +
				" so building a seperate shipyard didn't seem efficient. Instead, the ship was" +
				" built in the same hull type as the Hiraga, stripping much, but not all of its" +
				" weaponry for additional armour, advanced eletronics and even some minor support" +
				" cabilities. As with the Hiraga, the vessel was named after the captain to pilot" +
				" the first ship to leave the shipyards, who happened to be a grandchild of" +
				" commander Hiraga. In later times, the Hiroto class also served as dimplatic" +
				" vessel, and was often seen travelling between the growing number of human" +
				" outposts in the outer regions of the northern half of the galaxy.";
			break;
		case 28:
			// Text for ID 28 traces AI pilot research from sensor-equipped Vectors to the
			// purpose-built Delta fighter, which kept a removable cockpit so a human could still
			// fly it. The ID 2013 text builds on this, since its drifting Vector carried the AI
			// prototype described here.
			stxt = "With the Vector being both the least complex and most common ship in the" +
				" human fleets, it became the perferred choice to participate in the development" +
				" of artificial intelligence (AI) that would one day be capable of controlling" +
				" combat ships. In the early stages, Vectors were equipped with sensors that" +
				" tracked all pilot decisions and everything the sensors of the ships picked" +
				" up. The combination of these two sets of data would allow to formulate a set" +
				" of ideal pilot behaviours for any possible situation the ship found itself" +
				" in. If this optimal pilot behaviour could then be fed straight into the ship's" +
				" controls, one basically had an autonomous vessel. The simplicity of the " +
				"Vector's control systems however, made that last part difficult to achieve." +
				" Vectors were originally fighters that operated in Earth's atmosphere, and very" +
				" little of the ship's control systems were changed while so much else of it" +
				" was upgraded to allow it to operate in space. While functional, it was an" +
				" outdated system compared to all other vessels in the human fleets. The decision" +
				" was made to build an entirely new fighter class ship, one optimized to be" +
				" controlled by AI instead of pilots, rather than attempt to adjust the Vector" +
				" design. The Delta class fighter was the result, but these ships weren't left" +
				" to the control of AI right away. With the Delta being different from the Vector," +
				" not all the data gathered during the testing phases with the Vector could be" +
				" applied to the new ship. On top of that, it seemed a good idea to turn the" +
				" Delta into a hybrid so that it could still be piloted by a human, should there" +
				" ever be a need to. That is why the Delta, with its otherwise sleek and minimal" +
				" hull, still features a cockpit, but it was one that could be easily removed" +
				" in favor of a small additional fuel pod or ammo container, depending on whether" +
				" the Delta operated as scout ship or fighter.";
			break;
		// The labels jump from 28 to 312 here. The numbers carry no sequence the code depends on,
		// and each is matched only as an exact value.
		case 312:
			// Text for ID 312 describes a settlement rather than a ship. The colony ship that
			// reached the Xyth sector was turned into an orbital base, outposts were built on the
			// moons, and the planet was later settled.
			stxt = "Humans arrived in the Xyth sector aboard the colony vessel with the name" +
				" 'The 4th Moon of Xyth'. The Xyth sector contained an earth-like planet with" +
				" 3 natural moons, and the colony ship was permanently reconfigured into a base" +
				" in orbit around this planet. Initially, only a fraction of the people on the" +
				" base were woken from their cryogenic sleep. This first group's task was to" +
				" oversee the transformation of the ship into a base and ensure its safety." +
				" Gradually more people were woken and outposts were built on the surface of" +
				" the 3 moon. These earliest structures primarily served to procure ores and" +
				" minerals so that the basic ship building facilities on the base could be expanded." +
				" Once the Xyth sector was properly scouted and deemed secure, explorations" +
				" of the planet itself started, which eventually became the home for most of" +
				" the humans, while the base remained the center of military and industrial" +
				" operations in space, as well as the seat of government.";
			break;
		case 404:
			// Text for ID 404 is the first of five IDs, 404 to 424, that describe Ca'anian ships.
			// It covers the Guardian, a shield-bearing cruiser that screens smaller ships behind
			// sieging battleships. It refers to the Tarynn'Ixia, the subject of the ID 406 text,
			// and to the Siege Engine fleets of ID 22.
			stxt = "The Guardian is one of the oldest vessels in the Ca'anian fleet, and in" +
				" the countless centuries that it has been in use, the design of the ship hasn't" +
				" changed much. The Guardian exclusively fills a defensive role. The ship has" +
				" sacrificed most offensive and self-defense capabilities in favor multiple" +
				" large, armoured shields that serve to protect other ships in the fleet. Long" +
				" range battleships such as the Tarynn'Ixia have already been designed in such" +
				" a way that the ship can use most of its long-range offensive capabilities" +
				" without having to expose itself all too much to enemy return fire. Smaller" +
				" ships would wait between the sieging battleships until enemy forces came within" +
				" their range and would be vulnerable as they don't have the same kind of defenses" +
				" as the Tarynn clas vessels. In those situations, multiple Guardians would" +
				" be positioned between the battleships and destroyers, allowing fighters and" +
				" other small ships to hide behind them. Next to the obvious advantage of keeping" +
				" these ships safe until they could participate in battle, this setup also hid" +
				" those ships from sight, making the fleet seem smaller and less threatening." +
				" The addition of carriers to Ca'anian fleets did cause the Guardian to see less" +
				" use in deep-space encounters, but with minor modifications it remained the" +
				" ideal support ship to squads of roaming Thogrom bombers, especially in the" +
				" south during the defense of the Ca'anian outposts against human attacks, where" +
				" Guardian-Thorgrom squads almost single-handedly decimated the Siege Engine fleets.";
			break;
		case 406:
			// Text for ID 406 tells how the Tarynn battleship class arose in wars with the
			// Caes'cix and Rivi'i, and how the Ixia variant became the preferred configuration. It
			// also tells how Rivi'i use of the Ca'anian gate network forced a retreat to the
			// homeworlds. It mentions the four Tanyu superbattleships, whose story is the text for
			// ID 410.
			stxt = "The Tarynn class battleships originated from the same period as the Guardian" +
				" class cruiser. It was a time when the Ca'anian species could be found in most parts" +
				" of the outer regions of the galaxy. Their brief, but quick expansion through the" +
				" galaxy put them in contact with the Caes'cix and Rivi'i species, who were already at war at" +
				" that time. While the Caes'cix could be kept at bay relatively easily, the Rivi'i" +
				" formed a veritable threat to the Ca'anian homeworlds, deep in the south-eastern regions of" +
				" the galaxy. It was in battles that followed, against both Caes'cix and Rivi'i, that" +
				" the Tarynn class came into existence. Up until that point, Ca'anian simply" +
				" never had need of a large combat oriented vessel. The Tarynn class existed" +
				" in many configurations, ranging from dedicated electronic warfare platforms" +
				" over standard battleships setups to all-out long-range siege vessels. Over" +
				" time, the slightly more defensive battleship variant, called Ixia, became" +
				" the favorite Tarynn configuration amongst Ca'anian fleet commanders. Despite" +
				" many successful campaigns, where these ships played a vital role, the border" +
				" regions of the Ca'anian empire fell in the hands of Caes'cix and primarily" +
				" Rivi'i fleets. The Ca'anian were forced to give up their plans of expansion" +
				" and exploration and returned to the regions around their homeworlds. While" +
				" they managed to keep their extensive gate network from providing service to" +
				" the Caes'cix, the more resourceful Rivi'i eventually hacked into the system," +
				" allowing them to follow the retreating Ca'anian back to their homeworlds. Ca'anian" +
				" forces, primarily made up of Tarynn class fleets, backed up by Guardians and" +
				" Thorgrom bombers as well as 4 vessels of the experimental Tanyu superbattleship" +
				" class kept their worlds safe. To this day, the Ixia variant of the Tarynn" +
				" class remains in operation and can be primarily found as the cornerstone of" +
				" the fleets that guard the few remaining deep-space Ca'anian outposts.";
			break;
		case 410:
			// Text for ID 410 follows the Tanyu ships: four built, two lost, and the two survivors
			// sent out crewless under AI. It goes on to their awakening, the three-ship Neyon
			// class that followed, and the Mith'ri'aeil threat. The count of four Tanyu vessels
			// also appears in the ID 406 text, so the two texts should stay in agreement.
			stxt = "During the height of the almost galaxy-spanning conflict between Ca'anian and" +
				" the warring Rivi'i and Caes'cix, the Tarynn class battleship proved its worth" +
				" to the badly outnumbered Ca'anian. The ships performed well in all combat" +
				" situations, but both Caes'cix and Rivi'i fielded forces in rare occasions" +
				" that could not be overcome by the battleships. As such there was need for" +
				" an even more powerful vessel, and thus the Tanyu class was designed. Only" +
				" 4 vessels were ever built, of which two still roam the galaxy : Tanyu'Lana" +
				" and Tanyu'Taya, though no longer under Ca'anian command as such. The Tanyu" +
				" class was fielded against the Rivi'i fortressdreadnoughts and the Caes'cix" +
				" battle queens, an evolved specimen of the formidable, yet far less dangerous" +
				" hive queen. Despite seemingly impossible odds, the 4 Tanyu ships decimated" +
				" their numerous opponents. Even so, by the time the Ca'anian were forced to" +
				" retreat, two of the ships were lost in battle. The Tanyu class was too large" +
				" to serve as defense or patrol ship nearby the Ca'anian planets, and the few" +
				" remaining deep-space outposts did not have the means of supporting the massive" +
				" warships. As such, the two remaining ships were reconfigured and became science" +
				" vessels, though much of their original defenses and armaments were left intact." +
				" The ships were furthermore equipped with an advanced AI, and then sent out" +
				" into the depths of space without crew on an exploration mission with no clear" +
				" goal. Eventually they faded from Ca'anian memory, but they remained operational" +
				" nonetheless. The ships caught the attention of the mysterious Harac, who managed" +
				" to spark a basic conciousness within the AI of the vessels. Under the care" +
				" of Harac, Lana and Taya became fully self-aware. These three vessels then combined" +
				" their knowledge - Harac's a result of billions of years of wandering through" +
				" the universe, that of the Tanyu ships comprised of all they had inherited" +
				" from their Ca'anian creators merged with what they found on their centuries-long exploration of the" +
				" galaxy. The result was the creation of a new generation of self aware ships, the Neyon class, consisting" +
				" of three vessels : Moru, Tori and Exus. As with the Tanyu class, while no" +
				" longer strictly Ca'anian technology, these ships felt a kinship with the Ca'anian" +
				" species. On several occasions, the more social members of this little fleet," +
				" namely Tanyu'Lana and Neyon'Moru sought out the Ca'anian, and eventually their closest" +
				" allies, the Xyloxi and Humans to aid them in the biggest threat the galaxy had" +
				" somehow managed to attract : the Mith'ri'aeil. None of the Neyon vessels were" +
				" created with warfare in mind - Tori was a scout, Moru a deep-space exploration" +
				" and science vessel and Exus an experimental dimensional traveller. Even so," +
				" all of them were equipped with enough offensive and defensive capabilities" +
				" to deal with the dangers of the galaxy, be it the ever-warring Caes'cix and" +
				" Rivi'i, or the unpredictable Mith'ri'aeil hordes that had begun appearing all over.";
			break;
		case 417:
			// Text for ID 417 describes the Void Diver, a heavily built research ship that holds
			// position near black holes, and its Void Armour: an antimatter shell held in place by
			// fields that annihilates anything touching it. It sets the ship's battle trial during
			// the southern attack by the human mining fleets, which links it to IDs 22 and 424.
			stxt = "The Void Diver class, a relatively young design in the Ca'anian fleet, started life" +
				" as a research vessel. It was a massive hunk of armour and engines that was" +
				" often positioned above black holes and channelers. The reinforced structure" +
				" kept the ship from disintegrating under the tidal forces of the subject of" +
				" its research, while the powerful engines simply kept the ship from falling" +
				" in. No other ship could get as close to black holes and channelers without" +
				" sustaining damage as the Void Diver, earning the vessel its name. The defenses" +
				" of the ship were aimed at keeping the structural integrity of the ship in" +
				" good health, but the ship was still vulnerable to all kinds of matter falling" +
				" into black holes and black channelers, or being expelled from white channelers." +
				" Traditional armour would increase the mass of the ship beyond what the engines" +
				" could handle, so the ship was equipped with an experimental defense system" +
				" called Void Armour. A thin, unbroken shell of antimatter would be held in" +
				" place around the ship by electromagnetic fields. Anything colliding with the" +
				" shell would be instantly turned to energy, which the fields around the ship" +
				" would attempt to siphon up to continue powering the antimatter armour. This" +
				" shell of antimatter was obviously extremely dangerous to any other ship working" +
				" in the vicinity of the Void Diver, and the fact that the vessel had to store" +
				" plenty of antimatter within it to replenish its shield also attributed to the" +
				" danger this vessel posed to its environment. The inherent danger of antimatter" +
				" was the main reason why the Ca'anian stripped an entire star system of its" +
				" planets, so they could build their antimatter procuring facilities away from" +
				" their homeworlds and in a location that didn't suffer from gravitational tides," +
				" no matter how small. The test phase of the Void Diver's new armour system occured" +
				" in similar isolated fashion, far away from where any mishap could be devastating." +
				" It was around the same time as the test were conducted, that human ships belonging" +
				" to the DSE fleets stationed in the south started their attack on the Ca'anian" +
				" outposts there. The situation was used to test the Void Diver class in battle," +
				" though it contributed very little as the Thogrom squads appeared sufficient" +
				" to deal with the Siege Engines. Overall, the Void Diver remained a specialized" +
				" vessel that often worked behind the scenes or was used for specific missions." +
				" The Void Armour system kept it from ever being used alongside other ships in" +
				" deep space operations, but those same defenses, allowing it to soak up plenty" +
				" of abuse, could turn the ship into a lure that successfully disoriented enemy" +
				" fleets.";
			break;
		case 424:
			// Text for ID 424 continues from IDs 22 and 417. After the human mining fleets
			// withdrew, captured Siege Engine shipyards let the Ca'anian combine those lasers with
			// the Void Diver design to make the Void Engine, which held off Rivi'i fleets until
			// the main Rivi'i force arrived.
			stxt = "When the human DSE fleets were forced to stop their expansion into Ca'anian controlled" +
				" space in the southern regions of the galaxy, they turned their gaze to the west," +
				" where they eventually ran into Rivi'i fleets. The Rivi'i presence in the south-west" +
				" was known, but too far for either Ca'anian or their allies to deal with. Those same" +
				" regions also didn't house any Caes'cix forces, so the Rivi'i were free to expand their" +
				" fleets in relative safety, and they slowly moved west. Whether the Rivi'i were planning" +
				" to chase the DSE fleets out of the southern regions of the galaxy, or whether they" +
				" simply were going to power through those same regions straight towards the Ca'anian" +
				" homeworlds wasn't immediatly known. In either case, Ca'anian were faced with a grand" +
				" force slowly but surely coming closer. The human DSE fleets turned tail after only" +
				" a few skirmishes as they learned of the true size of the Rivi'i fleets, and returned" +
				" to the inner regions, where they focussed all their attention on the defense of the open" +
				" gate that connected the inner regions with the outer souther ones. Meanwhile," +
				" the Rivi'i fleets, probably unaware up until that point of the presence of humans" +
				" in the south, gained momentum, reassured by the few easy victories over the humans," +
				" and started following them. In their retreat, DSE abandoned all but a few of their" +
				" numerous mining installations in the south, which were in turn raided by Ca'anian" +
				" forces. The biggest prize the Ca'anian raiding parties brought back home were the" +
				" shipyards that had built the Siege Engine vessels. Human technology was successfully" +
				" combined with the powerful, but specialized Void Diver class to create the Void Engine." +
				" This new battleship gained the long-range damage projection capabilities that the" +
				" Void Diver lacked, thanks to incorporating the massive mining lasers of the Siege" +
				" Engine. The Void Armour system remained in place, but was refined, making it less of" +
				" a threat to nearby allies. Even so, Void Engine squadrons operated without needing" +
				" support from other vessel. The combination of extreme long-range weaponry with strong" +
				" defenses turned it into a fearsome vessel. Only agile ships could avoid the lasers," +
				" but rarely carried enough weaponry to punch through the Void Armour system. The Rivi'i" +
				" fleets eventually did enter Ca'anian controlled lands, in search of DSE ships that" +
				" had long since fled. The massive, slow Rivi'i vessels never stood a chance against" +
				" the single Void Engine squadron. Only when the bulk of the Rivi'i fleets arrived, did" +
				" the Void Engines retreat to leave the rest of the battle to the more traditional battleships.";
			break;
		// Between 424 and 808, and between 808 and 2013, every ID falls through to default.
		case 808:
			// Text for ID 808 is about the Xyloxi rather than a ship: a crystal species allied
			// with the Ca'anian, one of whose oldest members contacts humans through their ship
			// interfaces. It also covers their conflicts with the Rivi'i and the Mith'ri'aeil.
			// Like every entry, it is plain text with no line breaks or formatting markers.
			stxt = "While the Ca'anian treat the Xyloxi as allies, Xyloxi are generally creatures" +
				" that keep to themselves and will actively avoid the other inhabitants of the" +
				" galaxy. One notable exception is Chyriax, who can be often found patrolling" +
				" all over the eastern half of the galaxy's outer regions. Chyriax has sought" +
				" contact with humans, managing to hack into the pseudo-telepathic interface" +
				" through which the more advanced human vessels were commanded by their pilots," +
				" using it as a means to communicate with those pilots. Chyriax has since supported" +
				" humans on a few occasions against Rivi'i and Mith'ri'aeil opponents. Since" +
				" there appears some kind of friendship between Xyloxi and the higher evolved" +
				" specimens of the Caes'cix, notably the hive queens, Xyloxi have avoided getting" +
				" involved in the human-Caes'cix conflict, and instead have attempted to convince" +
				" both parties to cease all hostilities. When it comes to Rivi'i however, it's" +
				" clear that there never will be peace between them and the Xyloxi. Chyriax is" +
				" one of the oldest and largest specimens on the Xyloxi, and as such one of" +
				" the most powerful. She, as well as many of her species has been attacked by" +
				" Rivi'i on numerous occasions, as the Rivi'i are believed to be interested in" +
				" the crystal material Xyloxi are made of, most likely wishing to incorporate" +
				" it into their own ship designs. Their aim is likely to attempt to capture" +
				" Xyloxi to perform all kinds of experiments on them. Another eternal enemy of" +
				" the Xyloxi are the Mith'ri'aeil, who simply see the Xyloxi as a source of food." +
				" Xyloxi have fled their regions of origin in an attempt to lure the Mith'ri'aeil" +
				" away from a vitally important Xyloxi artifact, and it's generally accepted" +
				" that the presence of Mith'ri'aeil in the galaxy is a result of them having" +
				" tracked down the Xyloxi that chose to live there.";
			break;
		case 2013:
			// Text for ID 2013 resolves the disappearance of the original Troy from ID 14. An
			// unmanned Vector turns up far to the north, coated in Mith'ri'aeil material, and is
			// later found to have become a Mith'ri'aeil creature and is destroyed. It relies on
			// the AI prototype described under ID 28.
			stxt = "The first clue that led to the discovery of the vanished Troy carrier came with" +
				" a lone Vector that suddenly appeared deep in the northern regions of the galaxy," +
				" far from where the Troy was last seen. That Vector had somehow travelled" +
				" 1000s of lightyears, which was impossible for such a ship, and made all the" +
				" more curious when it became clear the vessel was unmanned. The ship had clearly" +
				" been in contact with Mith'ri'aeil, as evidenced by the typical purple goo on" +
				" its hull. However, the ship was somehow not being damaged by the substance," +
				" which normally would eat its way through the hull and eventually would consume" +
				" the entire vessel if it could not be stopped in time. The Vector was equipped" +
				" with a prototype of the AI system that was in testing and would eventually be" +
				" used to pilot the Delta class fighters, and at first it was believed it was" +
				" this AI that had caused the ship to resurface in human controlled space. When" +
				" the Vector started exhibiting ever more stranger and stranger behaviour, it was" +
				" blamed on the faulty AI up until the point where the ship started performing" +
				" feats that it wasn't technically capable of, such as short-range dimensional" +
				" travel. Further research brought to light that the ship was under control" +
				" of a Mith'ri'aeil specimen, or rather that the ship had become a Mith'ri'aeil" +
				" creature. It was the first case of Mith'ri'aeil enslaving an object. Up until" +
				" that point, humans had only witnessed Caes'cix creatures being captured and" +
				" enslaved, resulting in Mith'ri'aeil-Caes'cix hybrids with capabilities vastly" +
				" superior to either race. The affected Vector eventually had to be destroyed" +
				" to keep it from infecting other ships or even entire bases.";
			break;
		// Catches every ID without a label, including zero, negative numbers and the gaps between
		// labels, so the method never leaves stxt without a real value.
		default:
			// Builds the message at run time, because sID is not a constant. Converting the int
			// gives its decimal form, so sID 0 yields "Story text ID 0 not found." and sID -5
			// yields "Story text ID -5 not found.". No exception or null marks the miss, so a
			// caller can only recognise it by this wording.
			stxt = "Story text ID "+sID+" not found.";
		}
		// Single exit point: every case ends in a break, so control arrives here with stxt holding
		// exactly one text. For a known ID the returned object is the same interned constant on
		// every call. The fallback message is a new string each time.
		return stxt;
	}
}
