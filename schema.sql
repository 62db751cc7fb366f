-- The tables and columns the program reads and writes. The server runs with
-- lower_case_table_names=1, so AllScores is also found as Allscores.
CREATE TABLE student (
    id INT AUTO_INCREMENT PRIMARY KEY,
    fname VARCHAR(50), sname VARCHAR(50), lname VARCHAR(50), clas VARCHAR(50),
    doa VARCHAR(20), dob VARCHAR(20), sex VARCHAR(10), image LONGBLOB
);
CREATE TABLE images (
    studentimage_Id INT AUTO_INCREMENT PRIMARY KEY,
    image LONGBLOB
);
CREATE TABLE AllScores (
    First_Name VARCHAR(50), Sir_Name VARCHAR(50), id INT, Class VARCHAR(50), Subject VARCHAR(50),
    Cat DOUBLE, End_Term DOUBLE, Score DOUBLE, Grade VARCHAR(5), points INT
);
CREATE TABLE marks (
    id INT AUTO_INCREMENT PRIMARY KEY,
    fname VARCHAR(50), sname VARCHAR(50), clas VARCHAR(50),
    MATHS INT, ENGLISH INT, KISWAHILI INT, BIOLOGY INT, CHEMISTRY INT, PHYSICS INT, BUSINESS INT,
    COMPUTER INT, AGRICULTURE INT, GEOGRAPHY INT, HISTORY INT, CRE INT, KCPE INT, TOTAL INT,
    AVERAGE DOUBLE, MGRADE VARCHAR(5), POST INT, REMARKS VARCHAR(100)
);
CREATE TABLE scoretable (
    student_Id INT, subject_name VARCHAR(50), score DOUBLE, remarks VARCHAR(100), clas VARCHAR(50)
);
CREATE TABLE course (
    id INT AUTO_INCREMENT PRIMARY KEY,
    subject_name VARCHAR(50), duration INT
);
CREATE TABLE teachers (
    id INT AUTO_INCREMENT PRIMARY KEY,
    fname VARCHAR(50), sname VARCHAR(50), roles VARCHAR(50)
);
CREATE TABLE systemsettings (
    id INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(100), email VARCHAR(100), addres VARCHAR(100), session VARCHAR(20),
    term VARCHAR(20), nextermdate VARCHAR(20), website VARCHAR(100), tel VARCHAR(30)
);
CREATE TABLE login (
    id INT AUTO_INCREMENT PRIMARY KEY,
    user VARCHAR(50), pas VARCHAR(50), division VARCHAR(50), pashint VARCHAR(100)
);
