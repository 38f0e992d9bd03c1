-- Stand-in for HGMD Professional's hgmd_pro database: the allmut columns that VariationMutSpec
-- reads. The table starts empty.
CREATE DATABASE IF NOT EXISTS hgmd_pro;
USE hgmd_pro;

CREATE TABLE IF NOT EXISTS allmut (
	disease varchar(255),
	gene varchar(32),
	chromosome varchar(32),
	amino varchar(64),
	deletion varchar(255),
	insertion varchar(255),
	codon int,
	codonAff int,
	descr varchar(255),
	hgvs varchar(255),
	hgvsAll varchar(255),
	dbsnp varchar(32),
	startCoord int,
	endCoord int,
	tag varchar(8),
	base char(1),
	gdbid int,
	omimid int,
	pmid varchar(16),
	acc_num varchar(16)
);
