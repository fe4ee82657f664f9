-- Tables and messages of the app, run once by DataBaseHandler.createDataBase on the first start.
-- Each statement ends with a semicolon at the end of its line.
CREATE TABLE categories (
  _caid INTEGER PRIMARY KEY,
  ca_name TEXT NOT NULL,
  ca_description TEXT,
  ca_image TEXT
);
CREATE TABLE posts (
  _poid INTEGER PRIMARY KEY,
  po_name TEXT,
  po_category INTEGER REFERENCES categories(_caid),
  po_language TEXT,
  po_description TEXT,
  po_image TEXT,
  po_note TEXT,
  po_share INTEGER DEFAULT 0,
  po_favorite INTEGER DEFAULT 0,
  po_visits INTEGER DEFAULT 0
);
INSERT INTO categories (_caid, ca_name, ca_description, ca_image) VALUES
  (1, 'Wishes', 'Warm wishes for the year 2017', 'wishes.png'),
  (2, 'Family', 'Messages for the people at home', NULL),
  (3, 'Friends', 'Cheerful words for your friends', NULL),
  (4, 'Quotes', 'Sayings about new beginnings', NULL);
INSERT INTO posts (_poid, po_name, po_category, po_language, po_description, po_image, po_note, po_share, po_favorite, po_visits) VALUES
  (1, 'Bright year', 1, 'English', 'May 2017 bring you light, health and many reasons to smile.', 'fireworks.png', 'Send it at midnight.', 0, 0, 0),
  (2, NULL, 1, NULL, 'Twelve new months, twelve new chances: make each of them count in 2017!', '', NULL, 0, 0, 0),
  (3, 'Bonne annee', 1, 'French', 'Bonne annee 2017 ! Que cette annee vous apporte joie et bonheur.', NULL, NULL, 0, 0, 0),
  (4, 'Home', 2, 'English', 'To my family: thank you for every moment of 2016. Happy New Year 2017!', NULL, 'For parents and grandparents.', 0, 0, 0),
  (5, 'Together', 2, NULL, 'Wherever the year takes us, we start it together. Happy 2017!', NULL, NULL, 0, 0, 0),
  (6, 'Cheers', 3, 'English', 'Here is to new adventures with old friends. Cheers to 2017!', NULL, NULL, 0, 0, 0),
  (7, 'Best friend', 3, NULL, 'One more year of laughs with you. Happy New Year, my friend!', NULL, NULL, 0, 0, 0);
