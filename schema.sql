-- Tables that the workbench reads and writes, with only the columns its SQL names.

CREATE TABLE general_setup_pmt (
    library_id integer,
    hold_field_cust text
);

CREATE TABLE adm_co_material_type (
    material_type_id integer,
    material_type text
);

CREATE TABLE location (
    library_id integer,
    location_id integer,
    location text,
    entry_id text,
    entry_date timestamp,
    entry_library_id integer
);

CREATE TABLE catalogue_sublocation (
    id integer,
    library_id integer,
    sublocation text,
    entry_id text,
    entry_library_id integer,
    entry_date timestamp
);

CREATE TABLE document (
    accession_number text,
    library_id integer,
    volume_id integer,
    serial_id integer,
    material_type_id integer,
    location_id integer,
    barcode text,
    book_number text,
    classification_number text,
    call_number text,
    status text,
    entry_id text,
    entry_date timestamp,
    issue_details text,
    entry_library_id integer,
    custom text,
    class_no_numeric numeric,
    copy_number integer,
    complex_volume_id integer,
    mrp_value numeric,
    discount numeric,
    invoice_cost numeric,
    sub_location_id integer,
    current_sublocation_id integer,
    accession_series text
);

CREATE TABLE dept (
    library_id integer,
    dept_id integer,
    dept_name text,
    entry_id text,
    entry_date date
);

CREATE TABLE patron_category (
    patron_category_id integer,
    library_id integer,
    patron_category_name text,
    ill_thru_net text,
    renewal_thru_net text,
    entry_date date
);

CREATE TABLE course (
    library_id integer,
    course_id integer,
    course_name text,
    entry_id text,
    entry_date date
);

CREATE TABLE patron (
    library_id integer,
    patron_id text,
    patron_category_id integer,
    isonline text,
    owns text,
    created_on date,
    patron_type text,
    dept_id integer,
    course_id integer,
    fname text,
    mname text,
    lname text,
    address1 text,
    address2 text,
    city text,
    state text,
    country text,
    pin text,
    phone1 text,
    phone2 text,
    fax text,
    email text,
    paddress1 text,
    paddress2 text,
    pcity text,
    pstate text,
    pcountry text,
    ppin text,
    pphone1 text,
    pphone2 text,
    pfax text,
    pemail text,
    membership_start_date date,
    membership_expiry_date date,
    delinquency_reason text,
    comm_email text,
    comm_instant_msg text,
    comm_print text,
    entry_date date,
    user_password text,
    status text,
    send_to_address text,
    custom text,
    privilege text,
    twitter_id text
);

-- The batch update parses the library's custom-field template for every record, so library 1
-- needs a template row; this one defines no custom fields.
INSERT INTO general_setup_pmt (library_id, hold_field_cust) VALUES (1, '<Fields/>');
