package sbm;

/**
 * Class SbmLessonStrings
 * The course text that SbmCourseBuilder turns into lessons and sections. Every seconds string is
 * one of AppConstants.timeLimitOptions. A '|' in a line stands for the gap between two sentences
 * (one or two spaces, as the profile asks).
 */
public class SbmLessonStrings
{
	/**
	 * Names of the 41 regular lessons; the lesson number is added in front when shown.
	 */
	public static String[] lessonNames =
	{
		"Home Row",
		"E and I",
		"R and U",
		"G and H",
		"T and Y",
		"O and W",
		"Q and P",
		"C and Comma",
		"V and M",
		"B and N",
		"X and Period",
		"Z and Slash",
		"Shift Keys",
		"1 and 2",
		"3 and 4",
		"5 and 6",
		"7 and 8",
		"9 and 0",
		"Hyphen and Apostrophe",
		"Colon and Question Mark",
		"Dollar and Percent Signs",
		"Number Sign and Ampersand",
		"Parentheses",
		"Asterisk and At Sign",
		"Quotation Marks and Underline",
		"Plus and Equal Signs",
		"Keyboard Review",
		"Short Sentences",
		"Longer Sentences",
		"School Days",
		"The Library",
		"Team Sports",
		"Weather Watch",
		"Healthy Habits",
		"Speed Building",
		"Accuracy Building",
		"Number Practice",
		"Symbol Practice",
		"Capital Letter Practice",
		"Long Word Practice",
		"Final Timed Writing"
	};

	/**
	 * One entry per regular lesson: [0] the seconds of each line, [1] the text of each line.
	 */
	public static String[][][] lessonLines =
	{
		{	// Home Row
			{"30", "30", "30", "60"},
			{"asdf jkl; asdf jkl; fdsa ;lkj fdsa ;lkj",
			"ff jj dd kk ss ll aa ;; fj dk sl a;",
			"a sad lad; a fall; ask dad; all lads",
			"as a lad falls; dad asks all; a sad fall; flask"}
		},
		{	// E and I
			{"30", "30", "30", "30", "60"},
			{"ddd ded ded eee ded e e de ed",
			"kkk kik kik iii kik i i ki ik",
			"fed led sea see feed seed lake like",
			"aid die lie side idea file fill dial",
			"a kid likes a sled; dad sees a lake; jill asked a lad"}
		},
		{	// R and U
			{"30", "30", "30", "30", "60"},
			{"fff frf frf rrr frf r r fr rf",
			"jjj juj juj uuu juj u u ju uj",
			"red rude sure ruler drill dares furs",
			"us due use fuel rule full sure jar",
			"sue is sure a red ruler is useful; jake likes a real lake"}
		},
		{	// G and H
			{"30", "30", "30", "30", "60"},
			{"fff fgf fgf ggg fgf g g fg gf",
			"jjj jhj jhj hhh jhj h h jh hj",
			"he she had his high huge dish shag",
			"gas leg rug dig glad grade large edge",
			"he had a huge red sled; she hugs a girl; grades are high"}
		},
		{	// T and Y
			{"30", "30", "30", "30", "60"},
			{"fff ftf ftf ttt ftf t t ft tf",
			"jjj jyj jyj yyy jyj y y jy yj",
			"the this that they yet stay tray try",
			"yes day say eight tidy guy duty yard",
			"they say it is a great day; the yard gate is shut at dusk"}
		},
		{	// O and W
			{"30", "30", "30", "30", "60"},
			{"lll lol lol ooo lol o o lo ol",
			"sss sws sws www sws w w sw ws",
			"so go to do who two how low row grow",
			"work word owl wood slow show tower",
			"we walk to the woods with our dog; two owls sit low"}
		},
		{	// Q and P
			{"30", "30", "30", "30", "60"},
			{"aaa aqa aqa qqq aqa q q aq qa",
			";;; ;p; ;p; ppp ;p; p p ;p p;",
			"quit quiet quote equal squad quake",
			"pop pup top paper people poet sleep",
			"the quiet puppy sleeps; paula quotes a poet; pass the pie"}
		},
		{	// C and Comma
			{"30", "30", "30", "30", "60"},
			{"ddd dcd dcd ccc dcd c c dc cd",
			"kkk k,k k,k ,,, k,k , , k, ,k",
			"cat cup ice city coat catch circle",
			"cats, ducks, ships, tops, cups, too",
			"a cute cat sat, a duck quacks, the cook cuts a pie"}
		},
		{	// V and M
			{"30", "30", "30", "30", "60"},
			{"fff fvf fvf vvv fvf v v fv vf",
			"jjj jmj jmj mmm jmj m m jm mj",
			"vat vote give five move over very",
			"me my mom make time game motor",
			"mom gave me five movies; we drove the truck over the hill"}
		},
		{	// B and N
			{"30", "30", "30", "30", "60"},
			{"fff fbf fbf bbb fbf b b fb bf",
			"jjj jnj jnj nnn jnj n n jn nj",
			"be by big book bank boat bring",
			"no in on and nine note animal",
			"ben brings a big brown book; nine boats bob on the bay"}
		},
		{	// X and Period
			{"30", "30", "30", "30", "60"},
			{"sss sxs sxs xxx sxs x x sx xs",
			"lll l.l l.l ... l.l . . l. .l",
			"box six fox tax mix next extra exit",
			"go now. run home. see it. sit down.",
			"max fixed six boxes. the fox ran next to the exit."}
		},
		{	// Z and Slash
			{"30", "30", "30", "30", "60"},
			{"aaa aza aza zzz aza z z az za",
			";;; ;/; ;/; /// ;/; / / ;/ /;",
			"zoo zip zero lazy size prize froze",
			"and/or his/her yes/no in/out on/off",
			"jack quietly moved six zebras from the big walled pen"}
		},
		{	// Shift Keys
			{"30", "30", "30", "60"},
			{"Ada Sam Dee Fred Ted Greg Earl Carl",
			"Jim Kim Lou Nan Mike Hal Ian Paul Yuri",
			"We met Ben.|Max is here.|Pat and Lucy ran.",
			"Ohio, Texas, and Maine are states.|Paris is in France."}
		},
		{	// 1 and 2
			{"30", "30", "30", "60"},
			{"aqa aq1a a1a 111 a1a 1 1 11 a1",
			"sws sw2s s2s 222 s2s 2 2 22 s2",
			"12 21 11 22 112 221 121 212 1 2",
			"We had 12 pens, 21 pads, and 2 maps in 1 box."}
		},
		{	// 3 and 4
			{"30", "30", "30", "60"},
			{"ded de3d d3d 333 d3d 3 3 33 d3",
			"frf fr4f f4f 444 f4f 4 4 44 f4",
			"34 43 33 44 134 243 314 423 3 4",
			"Read pages 3 to 34.|Room 24 has 43 desks and 4 lamps."}
		},
		{	// 5 and 6
			{"30", "30", "30", "60"},
			{"ftf ft5f f5f 555 f5f 5 5 55 f5",
			"jyj jy6j j6j 666 j6j 6 6 66 j6",
			"56 65 55 66 156 265 516 635 5 6",
			"Bus 56 left at 6 and came back at 5.|It took 16 days."}
		},
		{	// 7 and 8
			{"30", "30", "30", "60"},
			{"juj ju7j j7j 777 j7j 7 7 77 j7",
			"kik ki8k k8k 888 k8k 8 8 88 k8",
			"78 87 77 88 178 287 718 827 7 8",
			"Gate 78 opens at 7.|Bring 8 chairs and 17 plates for 28 guests."}
		},
		{	// 9 and 0
			{"30", "30", "30", "60"},
			{"lol lo9l l9l 999 l9l 9 9 99 l9",
			";p; ;p0; ;0; 000 ;0; 0 0 00 ;0",
			"90 09 99 00 190 209 900 1090 9 0",
			"In 1990 the town had 9,000 people; now it has 10,500."}
		},
		{	// Hyphen and Apostrophe
			{"30", "30", "30", "60"},
			{";p; ;-; ;-; --- ;-; - - ;- -;",
			";;; ;'; ;'; ''' ;'; ' ' ;' ';",
			"well-known up-to-date self-made two-way",
			"We can't go; it's Ann's turn to drive the two-door van."}
		},
		{	// Colon and Question Mark
			{"30", "30", "30", "60"},
			{";;; ;:; ;:; ::: ;:; : : ;: :;",
			";/; ;?; ;?; ??? ;?; ? ? ;? ?;",
			"Note: Time: Place: Date: To: From:",
			"Who is here?|Are you ready?|Bring these: pens, paper, and tape."}
		},
		{	// Dollar and Percent Signs
			{"30", "30", "30", "60"},
			{"frf f$f f$f $$$ f$f $ $ $4 $44",
			"ftf f%f f%f %%% f%f % % 5% 55%",
			"$5 $10 $25 $100 5% 10% 25% 100%",
			"The $40 jacket is on sale for 25% off, so it costs $30."}
		},
		{	// Number Sign and Ampersand
			{"30", "30", "30", "60"},
			{"ded d#d d#d ### d#d # # #3 #33",
			"juj j&j j&j &&& j&j & & R&D B&B",
			"#1 #20 #345 Lee & Lane; Hart & Ross",
			"Send order #47 to Gray & Hill by Monday, not order #74."}
		},
		{	// Parentheses
			{"30", "30", "30", "60"},
			{"lol l(l l(l ((( l(l ( ( (l (9",
			";p; ;); ;); ))) ;); ) ) ;) 0)",
			"(a) (b) (c) (1) (2) (3) (yes) (no)",
			"Our team (the Hawks) won two games (out of three) this week."}
		},
		{	// Asterisk and At Sign
			{"30", "30", "30", "60"},
			{"kik k*k k*k *** k*k * * *8 **",
			"sws s@s s@s @@@ s@s @ @ @2 @@",
			"Note* see below*; 6 @ $2; 10 @ $5",
			"Buy 3 pens @ $2 each.|*Prices may change without notice."}
		},
		{	// Quotation Marks and Underline
			{"30", "30", "30", "60"},
			{";'; ;\"; ;\"; \"\"\" ;\"; \" \" ;\" \";",
			";p; ;_; ;_; ___ ;_; _ _ ;_ _;",
			"\"yes\" \"no\" \"stop\" my_file your_name",
			"\"Let's go,\" said Kim.|Save it as first_draft, not draft_one."}
		},
		{	// Plus and Equal Signs
			{"30", "30", "30", "60"},
			{";p; ;=; ;=; === ;=; = = ;= =;",
			";p; ;+; ;+; +++ ;+; + + ;+ +;",
			"2 + 3 = 5; 4 + 4 = 8; 10 + 9 = 19",
			"If 6 + 7 = 13 and 13 + 7 = 20, then 6 + 14 = 20 too."}
		},
		{	// Keyboard Review
			{"15", "30", "60", "120"},
			{"jack quietly moved six zebras from the big walled pen",
			"Call 555-0192 by 3:30 or write to ann@school.org today.",
			"Kim's class (Room 12) sold 85 tickets at $4 each: $340!",
			"Every key now has a home.|Keep your eyes on the copy, reach with the right finger, and return to the home row after each stroke.|Type with an even beat."}
		},
		{	// Short Sentences
			{"30", "60", "300"},
			{"I can do it.|You can do it too.|We all can.",
			"The sun is up.|Birds sing in the trees.|It is a fine day to walk.",
			"Good typing starts with good habits.|Sit up tall with both feet flat on the floor.|Keep your wrists low, but do not rest them on the desk.|Curve your fingers and let them float just above the home row.|Look at the copy, not at your hands.|When you make an error, keep going.|Speed will come with time if you stay calm and type with an even beat."}
		},
		{	// Longer Sentences
			{"60", "120", "300"},
			{"When the bell rings, the students put away their books and line up at the door.",
			"My sister wants to learn to play the drums, but our neighbors hope she will pick the flute instead.",
			"Our town has a small park near the river, and on warm days it fills with people.|Some come to fish from the old stone bridge, while others ride bikes along the path that follows the water.|Children play on the swings until their parents call them home for supper.|In the fall, the trees turn red and gold, and the whole park seems to glow in the late light."}
		},
		{	// School Days
			{"60", "180", "300"},
			{"Each morning the bus stops at the corner of Elm Street at seven.",
			"The first week of school is always busy.|There are new teachers to meet, new rooms to find, and new lockers to open.|By Friday, most of us know our way around the building.",
			"A school day has a rhythm of its own.|It begins with the noise of the halls as friends trade news before the first bell.|Then the rooms grow quiet as classes start.|Math, science, and history each take their turn, with a short break for lunch in the middle.|After the last bell, some students head to clubs or sports, and others catch the bus home to start their homework."}
		},
		{	// The Library
			{"60", "180", "300"},
			{"The library is open until eight on weeknights and until noon on Saturday.",
			"You can borrow up to six books at a time for two weeks.|If you need a book for longer, ask at the front desk, and the clerk will renew it for you.",
			"A library is much more than a room full of books.|It is a quiet place to study, a place to use a computer, and a place to find help with a hard question.|The people who work there know how to search for facts and can show you where to look.|Many libraries also hold story hours for small children, reading clubs for teens, and classes for adults who want to learn a new skill."}
		},
		{	// Team Sports
			{"60", "180", "300"},
			{"Our soccer team practices on Tuesday and Thursday after school.",
			"A good team player passes the ball, listens to the coach, and cheers for the others.|Winning is fun, but playing well together is what makes a team strong.",
			"Playing on a team teaches lessons that last long after the season ends.|Players learn to show up on time, to work hard at practice, and to trust one another.|They learn that a loss is not the end of the world, and that a win means more when everyone has done a part.|Most of all, they learn that a group of people with one goal can do far more than any one person alone."}
		},
		{	// Weather Watch
			{"60", "180", "300"},
			{"The forecast calls for rain in the morning and clear skies by noon.",
			"Dark clouds rolled in from the west, and the wind began to pick up.|Within minutes, big drops of rain were falling on the roof, and thunder shook the windows.",
			"People have always watched the sky to guess what the weather will do.|Farmers looked at the color of the sunset, and sailors watched the shape of the clouds.|Today we use satellites, radar, and computers to make a forecast for the days ahead.|Even so, the weather can still surprise us, so it is wise to carry a jacket when the sky looks gray."}
		},
		{	// Healthy Habits
			{"60", "180", "300"},
			{"Drink plenty of water, get enough sleep, and take a walk each day.",
			"A good breakfast gives you the energy to think clearly in the morning.|Fruit, whole grains, and milk are all fine choices to start the day.",
			"Small habits, repeated each day, can make a big difference in how you feel.|Going to bed at the same time each night helps your body rest.|Moving for at least an hour a day keeps your heart and muscles strong.|Taking short breaks from a screen is good for your eyes and your mind.|None of these steps is hard, but together they add up to a healthier life."}
		},
		{	// Speed Building
			{"15", "30", "60", "300"},
			{"it is up to us to do the work",
			"she and i will go to the lake when it is warm",
			"the man and the girl can sign the form when they go to town",
			"To build speed, type short and easy words as fast as you can.|Think of each word as a whole and not as a row of letters.|Let your fingers move with a smooth and even beat, and do not stop to look at your hands.|If you make a few errors, that is fine for now.|Push yourself a little more each time, and soon you will find that your words per minute keep going up and up."}
		},
		{	// Accuracy Building
			{"60", "120", "300"},
			{"Accuracy first: read each word with care before you type it.",
			"Slow down just a little and aim for a line with no errors at all.|A steady pace that you can hold is better than a burst of speed.",
			"An error takes far longer to fix than it took to make.|For that reason, good typists care as much about accuracy as they do about speed.|To type with fewer errors, keep your eyes on the copy and your wrists still.|Read a few words ahead so that you are never caught by surprise.|When you feel yourself rushing, ease off and find your rhythm again.|Accuracy built today will turn into speed tomorrow."}
		},
		{	// Number Practice
			{"60", "120", "300"},
			{"Flight 482 leaves at 6:15 and lands at 9:40 at Gate 27.",
			"The school has 1,250 students, 84 teachers, and 36 classrooms.|It was built in 1968 and grew in 1995.",
			"Our class ran a bake sale to raise money for a trip.|On the first day we sold 48 cookies, 36 muffins, and 12 pies.|On the second day we sold 65 cookies, 29 muffins, and 17 pies.|In all, we took in 307 dollars, which was 57 more than our goal of 250.|The trip will cost 14 dollars for each of the 26 students, so we have enough to pay for everyone."}
		},
		{	// Symbol Practice
			{"60", "120", "300"},
			{"Email bo@mail.net; call (555) 019-2834; pay $12.50 (15% off).",
			"The sign said: \"Sale today only!\" Shirts were $9 & hats were $6.|Was it a good deal?|Yes (mostly).",
			"The club's report for May listed these items: dues of $5 from each of 24 members (a total of $120); a gift of $50 from the Parks & Arts Fund; and costs of $85 for paint, brushes, and paper.|That left $85 in the account, which is 15% more than in April.|Questions?|Write to the club at art_club@school.org or see the treasurer (Room 14) on Monday."}
		},
		{	// Capital Letter Practice
			{"60", "120", "300"},
			{"Our trip went from Denver to Salt Lake City and on to Boise.",
			"Dr. Ruiz and Ms. Chen will speak at Lincoln Hall on Friday, June 3.|Tickets are sold at the Main Street Library.",
			"Last July, the Garcia family drove from Chicago to New York.|They stopped in Cleveland to see the Rock Hall and spent a night near Lake Erie.|In Pennsylvania they visited a farm run by the Miller family, who sold them fresh corn.|When they reached New York City, they walked across the Brooklyn Bridge and saw the Statue of Liberty from a ferry on the Hudson River."}
		},
		{	// Long Word Practice
			{"60", "120", "300"},
			{"understanding responsibility communication neighborhood",
			"The committee recommended additional transportation for the international exhibition.",
			"Successful organizations understand that communication is extremely important.|Employees appreciate information about upcoming decisions, and management benefits from honest suggestions.|Regular conversations, thoughtful questions, and consistent recognition strengthen relationships throughout the organization.|Eventually, everyone develops confidence, and productivity improves considerably."}
		},
		{	// Final Timed Writing
			{"180", "240", "300"},
			{"You have now learned every key on the keyboard.|From here on, the goal is to type a little faster and a little more accurately each day.|Practice often, even if only for a few minutes.",
			"Typing is a skill you will use for the rest of your life.|You will use it to write papers for school, to send messages to friends, and one day perhaps to do your job.|The time you have spent on these lessons will pay off again and again.",
			"When you began this course, you had to think about where each key was.|Now your fingers find most of them on their own.|That change did not happen by chance; it came from many hours of steady practice.|Keep using what you have learned.|Sit up straight, keep your eyes on the copy, and let your fingers do the work.|Take a timing now and then to see how far you have come, and set a new goal each time you reach the old one.|Good luck, and keep on typing!"}
		}
	};

	/**
	 * One entry per regular lesson: [0] the help shown above each line, [1] the key whose reach
	 * can be shown ("" for none; a capital letter or shifted symbol means with Shift), [2] the
	 * keyboard rows code for KeyboardPanel.getRows ("" for no keyboard).
	 */
	public static String[][][] lineDetails =
	{
		{	// Home Row
			{"Keep your fingers curved and resting lightly on the home row.",
			"Strike each key with a quick tap and let the finger spring back.",
			"Tap the space bar with your right thumb between words.",
			"Keep your eyes on the copy, not on your hands."},
			{"f", "j", "", ""},
			{"4", "4", "4", "4"}
		},
		{	// E and I
			{"Reach up to E with the left middle finger, then return to D.",
			"Reach up to I with the right middle finger, then return to K.",
			"Words with E: keep the other fingers on the home row.",
			"Words with I: keep the other fingers on the home row.",
			"Type the whole line without stopping."},
			{"e", "i", "", "", ""},
			{"6", "6", "6", "6", "6"}
		},
		{	// R and U
			{"Reach up to R with the left first finger, then return to F.",
			"Reach up to U with the right first finger, then return to J.",
			"Words with R: keep your wrists still.",
			"Words with U: keep your wrists still.",
			"Type the whole line without stopping."},
			{"r", "u", "", "", ""},
			{"6", "6", "6", "6", "6"}
		},
		{	// G and H
			{"Reach right to G with the left first finger, then return to F.",
			"Reach left to H with the right first finger, then return to J.",
			"Words with H: a short reach, then back home.",
			"Words with G: a short reach, then back home.",
			"Type the whole line without stopping."},
			{"g", "h", "", "", ""},
			{"6", "6", "6", "6", "6"}
		},
		{	// T and Y
			{"Reach up and right to T with the left first finger.",
			"Reach up and left to Y with the right first finger.",
			"Words with T: return to F after each reach.",
			"Words with Y: return to J after each reach.",
			"Type the whole line without stopping."},
			{"t", "y", "", "", ""},
			{"6", "6", "6", "6", "6"}
		},
		{	// O and W
			{"Reach up to O with the right ring finger, then return to L.",
			"Reach up to W with the left ring finger, then return to S.",
			"Words with O: keep the first finger on J.",
			"Words with W: keep the first finger on F.",
			"Type the whole line without stopping."},
			{"o", "w", "", "", ""},
			{"6", "6", "6", "6", "6"}
		},
		{	// Q and P
			{"Reach up to Q with the left little finger, then return to A.",
			"Reach up to P with the right little finger, then return to ;.",
			"Words with Q: Q is almost always followed by U.",
			"Words with P: keep the first finger on J.",
			"Type the whole line without stopping."},
			{"q", "p", "", "", ""},
			{"6", "6", "6", "6", "6"}
		},
		{	// C and Comma
			{"Reach down to C with the left middle finger, then return to D.",
			"Reach down to the comma with the right middle finger.",
			"Words with C: keep your hand still as the finger moves.",
			"Space once after a comma.",
			"Type the whole line without stopping."},
			{"c", ",", "", "", ""},
			{"14", "14", "14", "14", "14"}
		},
		{	// V and M
			{"Reach down to V with the left first finger, then return to F.",
			"Reach down to M with the right first finger, then return to J.",
			"Words with V: a short reach down and back.",
			"Words with M: a short reach down and back.",
			"Type the whole line without stopping."},
			{"v", "m", "", "", ""},
			{"14", "14", "14", "14", "14"}
		},
		{	// B and N
			{"Reach down and right to B with the left first finger.",
			"Reach down and left to N with the right first finger.",
			"Words with B: return to F after each reach.",
			"Words with N: return to J after each reach.",
			"Type the whole line without stopping."},
			{"b", "n", "", "", ""},
			{"14", "14", "14", "14", "14"}
		},
		{	// X and Period
			{"Reach down to X with the left ring finger, then return to S.",
			"Reach down to the period with the right ring finger.",
			"Words with X: keep the first finger on F.",
			"Space once after a period in these drills.",
			"Type the whole line without stopping."},
			{"x", ".", "", "", ""},
			{"14", "14", "14", "14", "14"}
		},
		{	// Z and Slash
			{"Reach down to Z with the left little finger, then return to A.",
			"Reach down to the slash with the right little finger.",
			"Words with Z: keep the first finger on F.",
			"No spaces around a slash between two words.",
			"This line uses every letter of the alphabet."},
			{"z", "/", "", "", ""},
			{"14", "14", "14", "14", "14"}
		},
		{	// Shift Keys
			{"Left-hand capitals: hold right Shift with the right little finger.",
			"Right-hand capitals: hold left Shift with the left little finger.",
			"Leave the sentence gap after a period that ends a sentence.",
			"Release the Shift key as soon as the capital is typed."},
			{"A", "J", "", ""},
			{"14", "14", "14", "14"}
		},
		{	// 1 and 2
			{"Reach up to 1 with the left little finger.",
			"Reach up to 2 with the left ring finger.",
			"Keep your eyes on the copy as you type the numbers.",
			"Type the whole line without stopping."},
			{"1", "2", "", ""},
			{"15", "15", "15", "15"}
		},
		{	// 3 and 4
			{"Reach up to 3 with the left middle finger.",
			"Reach up to 4 with the left first finger.",
			"Keep your eyes on the copy as you type the numbers.",
			"Type the whole line without stopping."},
			{"3", "4", "", ""},
			{"15", "15", "15", "15"}
		},
		{	// 5 and 6
			{"Reach up and right to 5 with the left first finger.",
			"Reach up and left to 6 with the right first finger.",
			"Keep your eyes on the copy as you type the numbers.",
			"Type the whole line without stopping."},
			{"5", "6", "", ""},
			{"15", "15", "15", "15"}
		},
		{	// 7 and 8
			{"Reach up to 7 with the right first finger.",
			"Reach up to 8 with the right middle finger.",
			"Keep your eyes on the copy as you type the numbers.",
			"Type the whole line without stopping."},
			{"7", "8", "", ""},
			{"15", "15", "15", "15"}
		},
		{	// 9 and 0
			{"Reach up to 9 with the right ring finger.",
			"Reach up to 0 with the right little finger.",
			"Keep your eyes on the copy as you type the numbers.",
			"No space after the comma inside a number."},
			{"9", "0", "", ""},
			{"15", "15", "15", "15"}
		},
		{	// Hyphen and Apostrophe
			{"Reach up and right to the hyphen with the right little finger.",
			"Reach right to the apostrophe with the right little finger.",
			"No spaces around a hyphen that joins two words.",
			"Type the whole line without stopping."},
			{"-", "'", "", ""},
			{"15", "15", "15", "15"}
		},
		{	// Colon and Question Mark
			{"Hold the left Shift and tap the colon with the right little finger.",
			"Hold the left Shift and reach down to ? with the right little finger.",
			"Space once after a colon.",
			"Leave the sentence gap after a question mark."},
			{":", "?", "", ""},
			{"15", "15", "15", "15"}
		},
		{	// Dollar and Percent Signs
			{"Hold the right Shift and reach up to $ with the left first finger.",
			"Hold the right Shift and reach up to % with the left first finger.",
			"No space between $ and a number, or a number and %.",
			"Type the whole line without stopping."},
			{"$", "%", "", ""},
			{"15", "15", "15", "15"}
		},
		{	// Number Sign and Ampersand
			{"Hold the right Shift and reach up to # with the left middle finger.",
			"Hold the left Shift and reach up to & with the right first finger.",
			"Space before and after an ampersand between names.",
			"Type the whole line without stopping."},
			{"#", "&", "", ""},
			{"15", "15", "15", "15"}
		},
		{	// Parentheses
			{"Hold the left Shift and reach up to ( with the right ring finger.",
			"Hold the left Shift and reach up to ) with the right little finger.",
			"No space just inside the parentheses.",
			"Type the whole line without stopping."},
			{"(", ")", "", ""},
			{"15", "15", "15", "15"}
		},
		{	// Asterisk and At Sign
			{"Hold the left Shift and reach up to * with the right middle finger.",
			"Hold the right Shift and reach up to @ with the left ring finger.",
			"Read the line once before you start.",
			"Type the whole line without stopping."},
			{"*", "@", "", ""},
			{"15", "15", "15", "15"}
		},
		{	// Quotation Marks and Underline
			{"Hold left Shift and tap the quote key with the right little finger.",
			"Hold the left Shift and reach up to _ with the right little finger.",
			"No space just inside the quotation marks.",
			"Type the whole line without stopping."},
			{"\"", "_", "", ""},
			{"15", "15", "15", "15"}
		},
		{	// Plus and Equal Signs
			{"Reach up and right to = with the right little finger.",
			"Hold the left Shift and reach up to + with the right little finger.",
			"Space before and after + and =.",
			"Type the whole line without stopping."},
			{"=", "+", "", ""},
			{"15", "15", "15", "15"}
		},
		{	// Keyboard Review
			{"Every letter: type it as fast as you can.",
			"Numbers and symbols: read ahead.",
			"Mixed symbols: keep an even pace.",
			"Two minutes: type until the timer stops."},
			{"", "", "", ""},
			{"16", "16", "16", ""}
		},
		{	// Short Sentences
			{"Leave the sentence gap after each period.",
			"Keep your eyes on the copy.",
			"Five minutes: this timing counts toward your lesson score."},
			{"", "", ""},
			{"", "", ""}
		},
		{	// Longer Sentences
			{"Read a few words ahead as you type.",
			"Keep an even beat through the long sentence.",
			"Five minutes: this timing counts toward your lesson score."},
			{"", "", ""},
			{"", "", ""}
		},
		{	// School Days
			{"One minute: warm up.",
			"Three minutes: type at a steady pace.",
			"Five minutes: this timing counts toward your lesson score."},
			{"", "", ""},
			{"", "", ""}
		},
		{	// The Library
			{"One minute: warm up.",
			"Three minutes: type at a steady pace.",
			"Five minutes: this timing counts toward your lesson score."},
			{"", "", ""},
			{"", "", ""}
		},
		{	// Team Sports
			{"One minute: warm up.",
			"Three minutes: type at a steady pace.",
			"Five minutes: this timing counts toward your lesson score."},
			{"", "", ""},
			{"", "", ""}
		},
		{	// Weather Watch
			{"One minute: warm up.",
			"Three minutes: type at a steady pace.",
			"Five minutes: this timing counts toward your lesson score."},
			{"", "", ""},
			{"", "", ""}
		},
		{	// Healthy Habits
			{"One minute: warm up.",
			"Three minutes: type at a steady pace.",
			"Five minutes: this timing counts toward your lesson score."},
			{"", "", ""},
			{"", "", ""}
		},
		{	// Speed Building
			{"Type the line as many times as you can.",
			"Push for speed; do not worry about errors.",
			"Think of each word as a whole.",
			"Five minutes: this timing counts toward your lesson score."},
			{"", "", "", ""},
			{"", "", "", ""}
		},
		{	// Accuracy Building
			{"Aim for no errors at all.",
			"A steady pace gives fewer errors.",
			"Five minutes: this timing counts toward your lesson score."},
			{"", "", ""},
			{"", "", ""}
		},
		{	// Number Practice
			{"Keep your eyes on the copy for the numbers.",
			"Reach for the number keys without looking.",
			"Five minutes: this timing counts toward your lesson score."},
			{"", "", ""},
			{"", "", ""}
		},
		{	// Symbol Practice
			{"Hold Shift with the little finger of the other hand.",
			"Read ahead so the symbols do not surprise you.",
			"Five minutes: this timing counts toward your lesson score."},
			{"", "", ""},
			{"", "", ""}
		},
		{	// Capital Letter Practice
			{"Release Shift as soon as the capital is typed.",
			"Use the Shift key on the other hand.",
			"Five minutes: this timing counts toward your lesson score."},
			{"", "", ""},
			{"", "", ""}
		},
		{	// Long Word Practice
			{"Break long words into short parts as you type.",
			"Keep going even when a word is hard.",
			"Five minutes: this timing counts toward your lesson score."},
			{"", "", ""},
			{"", "", ""}
		},
		{	// Final Timed Writing
			{"Three minutes: type at a steady pace.",
			"Four minutes: keep your eyes on the copy.",
			"Five minutes: this timing counts toward your lesson score."},
			{"", "", ""},
			{"", "", ""}
		}
	};

	/**
	 * Names of the 12 regular sections. Their sizes are set in SbmCourseBuilder: 13, 13, 1, 2, 5
	 * and then seven sections of one lesson each.
	 */
	public static String[] sectionNames =
	{
		"Alphabetic Keys",
		"Number and Symbol Keys",
		"Keyboard Review",
		"Sentence Practice",
		"Paragraph Practice",
		"Speed Building",
		"Accuracy Building",
		"Number Practice",
		"Symbol Practice",
		"Capital Letter Practice",
		"Long Word Practice",
		"Final Timed Writing"
	};

	/**
	 * One entry per proof reading lesson, each one line: [0] the help, [1] the text with the
	 * errors to find, [2] the corrected text the student types.
	 */
	public static String[][][] proofReadingTexts =
	{
		{
			{"Type the text with every error corrected.",
			"Teh class will meat in room 12 on Friday.|Please bring you notebook and a pen.",
			"The class will meet in room 12 on Friday.|Please bring your notebook and a pen."}
		},
		{
			{"Type the text with every error corrected.",
			"Our libary is open untill five on weekdays.|Books are due back in too weeks.",
			"Our library is open until five on weekdays.|Books are due back in two weeks."}
		},
		{
			{"Type the text with every error corrected.",
			"The team won there last game by three points.|Every player did they're best.",
			"The team won their last game by three points.|Every player did their best."}
		},
		{
			{"Type the text with every error corrected.",
			"It rained all day on monday, so the picnic was moved inside to the gym",
			"It rained all day on Monday, so the picnic was moved inside to the gym."}
		},
		{
			{"Type the text with every error corrected.",
			"A good breakfast help you think clearly.|Fruit and and milk are good choises.",
			"A good breakfast helps you think clearly.|Fruit and milk are good choices."}
		}
	};

	/**
	 * The entry test: [1] its seconds, [2] its text.
	 */
	public static String[] entryTest =
	{
		"Type at your normal pace until the timer stops.",
		"180",
		"Welcome to the course.|Before you begin the lessons, this timing shows how fast and how well you type today.|Do your best, but do not worry if the keys still feel new.|Keep your eyes on the copy and keep going even if you make an error.|At the end of the course you will take a timing like this one again and see how much you have grown."
	};

	/**
	 * The exit test: [1] its seconds, [2] its text.
	 */
	public static String[] exitTest =
	{
		"Type at your normal pace until the timer stops.",
		"180",
		"You have reached the end of the course.|This timing shows how fast and how well you type now.|Sit up straight, place your fingers on the home row, and keep your eyes on the copy.|Type with an even beat and keep going even if you make an error.|When you are done, compare this score with the one from your first day and see how far you have come."
	};
}
