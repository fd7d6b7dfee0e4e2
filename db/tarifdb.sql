-- JTarif database for PostgreSQL (replaces the DB2 database tarifdb, schema db2admin).
-- Loading this file drops and recreates the schema with its sample data.
SET client_min_messages = warning;
DROP SCHEMA IF EXISTS db2admin CASCADE;
CREATE SCHEMA db2admin;
SET search_path = db2admin;

CREATE TABLE provider (prv_id integer, prv_cname text, prv_cadresse text, prv_clizenz text,
  prv_chotline text, prv_cemail text, prv_nmaanz smallint, prv_dtaktiv text, prv_sonst text,
  prv_kennziffer text);
CREATE TABLE kunde (kund_id integer, kund_name text, kund_code text, kund_adresse text,
  kund_telefon text, kund_country integer, kund_location integer);
CREATE TABLE angebote (prv_id integer, offer_id integer, description text, offer_cname text);
CREATE TABLE zeitzonen (prv_id integer, timezone integer, zz_art integer, time_from text,
  time_to text, offer_id integer);
CREATE TABLE ortszonen (prv_id integer, zone_id integer, description text, offer_id integer);
CREATE TABLE duration (prv_id integer, offer_id integer, lfd_nr integer, dur_takt integer);
CREATE TABLE verbentg (prv_id integer, offer_id integer, zone_id integer, timezone integer,
  lfd_nr integer, vbe_ngrpreis real, vbe_art integer);
CREATE TABLE fixkst_tarif (prv_id integer, offer_id integer, fks_sid integer, rft_nbetr real);
CREATE TABLE zonemap (prv_id integer, offer_id integer, zone_id integer, ort_prv_id integer,
  ort_offer_id integer, ort_zone_id integer);
CREATE TABLE call_invoice (kund_id integer, lfd_nr integer, prv_id integer, offer_id integer,
  cd_von text, cd_bis text, cinv_renr text, cinv_description text, cinv_cost real);
CREATE TABLE cinv_details (kund_id integer, lfd_nr integer, call_id integer, prv_id integer,
  offer_id integer, zone_id integer, timezone integer, cid_takt_count integer,
  cid_call_count integer, cid_cost real, cid_date date);
CREATE TABLE countrycodes (cc_code text);
CREATE TABLE destinationcodes (cc_code text);
CREATE TABLE cdr_file (file_no integer, kund_id integer, file_imported date, file_von date,
  file_bis date);
CREATE TABLE cdr_raw (file_no integer, kund_id integer, cdr_no integer, cdr_date date,
  cdr_time time, cdr_duration integer, cdr_units integer, cdr_tlnnr text, cdr_provider integer,
  cdr_country integer, cdr_destination integer, cdr_cost double precision);

-- Sample data: three providers with five tariff models each (offer_id 1..15)
INSERT INTO provider VALUES
  (1, 'Alpha Tel', 'Hauptstr. 1, 50667 Koeln', 'L-0815', '0800 1010', 'info@alphatel.example', 120, '01.01.2000', 'www.alphatel.example', '1010'),
  (2, 'Beta Net', 'Ringstr. 5, 40210 Duesseldorf', 'L-4711', '0800 1033', 'info@betanet.example', 80, '01.06.2000', 'www.betanet.example', '1033'),
  (3, 'Gamma Com', 'Bahnhofstr. 9, 70173 Stuttgart', 'L-1234', '0800 1070', 'info@gammacom.example', 45, '01.01.2001', 'www.gammacom.example', '1070');

INSERT INTO kunde VALUES
  (1, 'Muster GmbH', 'K001', 'Domplatz 3, 50667 Koeln', '0221 123456', 49, 221),
  (2, 'Beispiel AG', 'K002', 'Koenigsallee 7, 40212 Duesseldorf', '0211 654321', 49, 211),
  (3, 'Probe KG', 'K003', 'Schlossplatz 2, 70173 Stuttgart', '0711 111222', 49, 711);

INSERT INTO angebote SELECT (o - 1) / 5 + 1, o, 'Tarifmodell ' || o || ' des Providers ' || ((o - 1) / 5 + 1),
  'Tarif ' || o FROM generate_series(1, 15) o;

INSERT INTO zeitzonen SELECT (o - 1) / 5 + 1, t, 1, to_char(t - 1, 'FM00') || ':00', to_char(t, 'FM00') || ':00', o
  FROM generate_series(1, 15) o, generate_series(1, 24) t;

INSERT INTO ortszonen SELECT (o - 1) / 5 + 1, z,
  (ARRAY['City', 'Region 50', 'Region 200', 'Fern', 'Mobil'])[z], o
  FROM generate_series(1, 15) o, generate_series(1, 5) z;

INSERT INTO duration SELECT (o - 1) / 5 + 1, o, (z - 1) * 24 + t, -1
  FROM generate_series(1, 15) o, generate_series(1, 5) z, generate_series(1, 24) t;

-- price per minute: 10 + offer_id, but tariff 3 costs 8 in zones 1-2 and tariff 7 costs 8 in zones 3-5
INSERT INTO verbentg SELECT (o - 1) / 5 + 1, o, z, t, (z - 1) * 24 + t,
  CASE WHEN (o = 3 AND z <= 2) OR (o = 7 AND z >= 3) THEN 8 ELSE 10 + o END, 0
  FROM generate_series(1, 15) o, generate_series(1, 5) z, generate_series(1, 24) t;

INSERT INTO fixkst_tarif SELECT (o - 1) / 5 + 1, o, s, (ARRAY[5, 9.95, 0.5])[s]
  FROM generate_series(1, 15) o, generate_series(1, 3) s;

-- the zones of tariff 1 (customer 1's tariff) map onto the same zones of every tariff
INSERT INTO zonemap SELECT 1, 1, z, (o - 1) / 5 + 1, o, z
  FROM generate_series(1, 15) o, generate_series(1, 5) z;

INSERT INTO countrycodes VALUES ('1'), ('33'), ('41'), ('43'), ('44'), ('49'), ('352');
INSERT INTO destinationcodes VALUES ('211'), ('221'), ('711'), ('6221'), ('7031');

-- customer 1: an invoice of twelve 10-minute calls over tariff 1 (5 in zones 1-2, 7 in zones 3-5),
-- customer 2: an invoice of two calls over tariff 6
INSERT INTO cinv_details SELECT 1, 1, c, 1, 1, (ARRAY[1, 2, 1, 2, 1, 3, 4, 5, 3, 4, 5, 3])[c], 8 + c, 600, 1,
  10 * 11, DATE '2001-03-01' + c FROM generate_series(1, 12) c;
INSERT INTO cinv_details SELECT 2, 1, c, 2, 6, c, 10 + c, 300, 1, 5 * 16, DATE '2001-04-01' + c
  FROM generate_series(1, 2) c;
INSERT INTO call_invoice SELECT kund_id, lfd_nr, prv_id, offer_id, '01.0' || (2 + kund_id) || '.2001', NULL,
  'R-2001-00' || kund_id, 'Verbindungen 2001/0' || (2 + kund_id), sum(cid_cost)
  FROM cinv_details GROUP BY kund_id, lfd_nr, prv_id, offer_id;
