-- Stand-in for the UCSC Genome Browser's hg19 database: the tables and columns that this library
-- reads, in UCSC's types. The tables start empty.
CREATE DATABASE IF NOT EXISTS hg19;
USE hg19;

CREATE TABLE IF NOT EXISTS refGene (
	bin smallint unsigned NOT NULL,
	name varchar(255) NOT NULL,
	chrom varchar(255) NOT NULL,
	strand char(1) NOT NULL,
	txStart int unsigned NOT NULL,
	txEnd int unsigned NOT NULL,
	cdsStart int unsigned NOT NULL,
	cdsEnd int unsigned NOT NULL,
	exonCount int unsigned NOT NULL,
	exonStarts longblob NOT NULL,
	exonEnds longblob NOT NULL,
	score int,
	name2 varchar(255) NOT NULL,
	cdsStartStat enum('none','unk','incmpl','cmpl') NOT NULL,
	cdsEndStat enum('none','unk','incmpl','cmpl') NOT NULL,
	exonFrames longblob NOT NULL
);

CREATE TABLE IF NOT EXISTS gbCdnaInfo (
	acc char(12) NOT NULL,
	version smallint unsigned NOT NULL
);

CREATE TABLE IF NOT EXISTS knownGene (
	name varchar(255) NOT NULL
);

CREATE TABLE IF NOT EXISTS knownToRefSeq (
	name varchar(255) NOT NULL,
	value varchar(255) NOT NULL
);

CREATE TABLE IF NOT EXISTS knownToEnsembl (
	name varchar(255) NOT NULL,
	value varchar(255) NOT NULL
);

CREATE TABLE IF NOT EXISTS chromInfo (
	chrom varchar(255) NOT NULL,
	size int unsigned NOT NULL
);

CREATE TABLE IF NOT EXISTS snp138 (
	chrom varchar(31) NOT NULL,
	chromStart int unsigned NOT NULL,
	chromEnd int unsigned NOT NULL,
	name varchar(15) NOT NULL,
	strand enum('+','-') NOT NULL,
	refNCBI blob NOT NULL,
	refUCSC blob NOT NULL,
	observed varchar(255) NOT NULL,
	molType varchar(255) NOT NULL,
	class varchar(255) NOT NULL,
	valid varchar(255) NOT NULL,
	func varchar(255) NOT NULL,
	weight int unsigned NOT NULL,
	alleleFreqCount smallint unsigned NOT NULL,
	alleles longblob NOT NULL,
	alleleFreqs longblob NOT NULL
);
