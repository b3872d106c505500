-- Records (app/records/IdentityRepository.kt, RecordTypes.kt): the work, education, achievement and
-- payslip records the app saves through the outbox and reads back; government IDs kept encrypted and
-- shown masked (save_gov_id, reveal_gov_id; gov_ids, gov_id_types), the PF/UAN private detail
-- (save_private_detail; private_details), and the org e-mail check of an employment or education
-- record (request_affiliation_verification, confirm_affiliation_otp, resend_affiliation_code),
-- whose code is mailed to the stand-in's outbox.

-- The server's key for the encrypted numbers: made once per database, readable by no client role.
create table if not exists private.secrets (name text primary key, value text not null);
insert into private.secrets (name, value)
  values ('identity_key', encode(extensions.gen_random_bytes(32), 'hex')) on conflict (name) do nothing;
revoke all on private.secrets from public, anon, authenticated;

-- The kinds of ID a user can add; store_full false keeps only the last four characters.
create table if not exists public.gov_id_types (
  code        text primary key,
  name        text not null,
  country     text,
  store_full  boolean not null default true,
  is_active   boolean not null default true,
  sort_order  int not null default 0
);
alter table public.gov_id_types enable row level security;
create policy gov_id_types_read on public.gov_id_types for select to authenticated using (true);
insert into public.gov_id_types (code, name, country, store_full, sort_order) values
  ('pan', 'PAN', 'IN', true, 10),
  ('aadhaar', 'Aadhaar', 'IN', false, 20),
  ('passport', 'Passport', null, true, 30)
on conflict (code) do nothing;

create table if not exists public.gov_ids (
  id               uuid primary key default gen_random_uuid(),
  owner_id         uuid not null references auth.users on delete cascade default auth.uid(),
  type_code        text not null references public.gov_id_types,
  number_encrypted bytea,
  masked           text not null,
  name_on_id       text,
  issued_on        date,
  expires_on       date,
  document_id      uuid,
  verified_by_doc  boolean not null default false,
  created_at       timestamptz not null default now(),
  updated_at       timestamptz not null default now(),
  unique (owner_id, type_code)
);
alter table public.gov_ids enable row level security;
-- Rows are read and deleted by their owner; they are written only through save_gov_id.
create policy gov_ids_read on public.gov_ids for select to authenticated using (owner_id = auth.uid());
create policy gov_ids_delete on public.gov_ids for delete to authenticated using (owner_id = auth.uid());
revoke insert, update on public.gov_ids from anon, authenticated;

-- "ABCDE1234F" -> "••••••234F": all but the last four characters hidden.
create or replace function private.mask_tail(p text) returns text
language sql immutable as $$
  select repeat('•', greatest(length(p) - 4, 0)) || right(p, 4)
$$;

-- {id, code, name, masked, stored_full} of the caller's saved ID of p_type (one per type).
create or replace function public.save_gov_id(p_type text, p_number text, p_name text default null,
    p_issued date default null, p_expires date default null, p_document uuid default null)
returns jsonb language plpgsql security definer set search_path = public as $$
declare
  v_uid  uuid := auth.uid();
  v_type public.gov_id_types;
  v_num  text := upper(regexp_replace(coalesce(p_number, ''), '\s', '', 'g'));
  v_key  text := (select value from private.secrets where name = 'identity_key');
  v_id   uuid;
begin
  if v_uid is null then raise exception 'not signed in' using errcode = '42501'; end if;
  select * into v_type from public.gov_id_types where code = p_type and is_active;
  if not found then raise exception 'Unknown ID type' using errcode = '22023'; end if;
  if length(v_num) < 4 then raise exception 'Enter the full ID number' using errcode = '22023'; end if;
  if p_issued is not null and p_expires is not null and p_expires < p_issued then
    raise exception 'The expiry date is before the issue date' using errcode = '22023';
  end if;
  insert into public.gov_ids as g (owner_id, type_code, number_encrypted, masked, name_on_id, issued_on, expires_on, document_id)
  values (v_uid, v_type.code,
          case when v_type.store_full then extensions.pgp_sym_encrypt(v_num, v_key) end,
          private.mask_tail(v_num), p_name, p_issued, p_expires, p_document)
  on conflict (owner_id, type_code) do update
    set number_encrypted = excluded.number_encrypted, masked = excluded.masked, name_on_id = excluded.name_on_id,
        issued_on = excluded.issued_on, expires_on = excluded.expires_on, document_id = excluded.document_id,
        updated_at = now()
  returning g.id into v_id;
  return jsonb_build_object('id', v_id, 'code', v_type.code, 'name', v_type.name,
                            'masked', private.mask_tail(v_num), 'stored_full', v_type.store_full);
end $$;

-- The full number of one of the caller's IDs.
create or replace function public.reveal_gov_id(p_id uuid)
returns text language plpgsql security definer set search_path = public as $$
declare
  v_enc bytea;
begin
  select number_encrypted into v_enc from public.gov_ids where id = p_id and owner_id = auth.uid();
  if not found then raise exception 'ID not found' using errcode = 'P0002'; end if;
  if v_enc is null then raise exception 'Only the last digits of this ID are kept' using errcode = '22023'; end if;
  return extensions.pgp_sym_decrypt(v_enc, (select value from private.secrets where name = 'identity_key'));
end $$;

create table if not exists public.private_details (
  id             uuid primary key default gen_random_uuid(),
  owner_id       uuid not null references auth.users on delete cascade default auth.uid(),
  kind           text not null,
  data_encrypted bytea not null,
  masked         jsonb not null default '{}',
  updated_at     timestamptz not null default now(),
  unique (owner_id, kind)
);
alter table public.private_details enable row level security;
create policy private_details_read on public.private_details for select to authenticated using (owner_id = auth.uid());
create policy private_details_delete on public.private_details for delete to authenticated using (owner_id = auth.uid());
revoke insert, update on public.private_details from anon, authenticated;

-- Stores p_data encrypted; masked keeps each text value's last four characters, other values as given.
create or replace function public.save_private_detail(p_kind text, p_data jsonb)
returns jsonb language plpgsql security definer set search_path = public as $$
declare
  v_uid    uuid := auth.uid();
  v_masked jsonb;
begin
  if v_uid is null then raise exception 'not signed in' using errcode = '42501'; end if;
  if jsonb_typeof(p_data) is distinct from 'object' then raise exception 'Details must be an object' using errcode = '22023'; end if;
  select coalesce(jsonb_object_agg(key, case when jsonb_typeof(value) = 'string'
                                             then to_jsonb(private.mask_tail(value #>> '{}')) else value end), '{}')
    into v_masked from jsonb_each(p_data);
  insert into public.private_details as d (owner_id, kind, data_encrypted, masked)
  values (v_uid, p_kind, extensions.pgp_sym_encrypt(p_data::text, (select value from private.secrets where name = 'identity_key')), v_masked)
  on conflict (owner_id, kind) do update
    set data_encrypted = excluded.data_encrypted, masked = excluded.masked, updated_at = now();
  return jsonb_build_object('kind', p_kind, 'masked', v_masked);
end $$;

-- Work and education records (RecordTypes.buildRecordJson's fields; the org e-mail check marks
-- verified_at), achievements (rewards) and payslips.
create table if not exists public.employment_records (
  id              uuid primary key default gen_random_uuid(),
  owner_id        uuid not null references auth.users on delete cascade default auth.uid(),
  parent_id       uuid references public.employment_records on delete cascade,
  title           text,
  employer_name   text,
  employment_type text,
  location        text,
  start_date      date,
  end_date        date,
  is_current      boolean not null default false,
  description     text,
  achievements    jsonb not null default '[]',
  verification    text not null default 'self_reported',
  verified_at     timestamptz,
  created_at      timestamptz not null default now(),
  updated_at      timestamptz not null default now()
);
create table if not exists public.education_records (
  id               uuid primary key default gen_random_uuid(),
  owner_id         uuid not null references auth.users on delete cascade default auth.uid(),
  institution_name text,
  level            text,
  course           text,
  field_of_study   text,
  grade            text,
  description      text,
  start_date       date,
  end_date         date,
  is_current       boolean not null default false,
  verification     text not null default 'self_reported',
  verified_at      timestamptz,
  created_at       timestamptz not null default now(),
  updated_at       timestamptz not null default now()
);
create table if not exists public.rewards (
  id          uuid primary key default gen_random_uuid(),
  owner_id    uuid not null references auth.users on delete cascade default auth.uid(),
  title       text,
  issuer      text,
  description text,
  awarded_on  date,
  category    text not null default 'award',
  created_at  timestamptz not null default now(),
  updated_at  timestamptz not null default now()
);
create table if not exists public.payslips (
  id            uuid primary key default gen_random_uuid(),
  owner_id      uuid not null references auth.users on delete cascade default auth.uid(),
  employment_id uuid references public.employment_records on delete set null,
  period_month  date,
  currency      text not null default 'INR',
  gross         numeric,
  net           numeric,
  employer_name text,
  document_id   uuid,
  created_at    timestamptz not null default now(),
  updated_at    timestamptz not null default now()
);
alter table public.rewards enable row level security;
alter table public.payslips enable row level security;
create policy rewards_own on public.rewards for all to authenticated
  using (owner_id = auth.uid()) with check (owner_id = auth.uid());
create policy payslips_own on public.payslips for all to authenticated
  using (owner_id = auth.uid()) with check (owner_id = auth.uid());
alter table public.employment_records enable row level security;
alter table public.education_records enable row level security;
create policy employment_records_own on public.employment_records for all to authenticated
  using (owner_id = auth.uid()) with check (owner_id = auth.uid());
create policy education_records_own on public.education_records for all to authenticated
  using (owner_id = auth.uid()) with check (owner_id = auth.uid());

-- One e-mail check of a record: the code is kept hashed, five wrong tries lock it.
create table if not exists private.affiliation_checks (
  id            uuid primary key default gen_random_uuid(),
  owner_id      uuid not null references auth.users on delete cascade,
  record_type   text not null,
  record_id     uuid not null,
  email         text not null,
  code_hash     text not null,
  attempts_left int not null default 5,
  status        text not null default 'pending',
  expires_at    timestamptz not null default now() + interval '15 minutes',
  created_at    timestamptz not null default now()
);

-- "priya.k@acme.com" -> "p•••••k@acme.com".
create or replace function private.mask_email(p text) returns text
language sql immutable as $$
  select case when position('@' in p) > 2
    then left(p, 1) || repeat('•', position('@' in p) - 3) || substr(p, position('@' in p) - 1)
    else p end
$$;

create or replace function private.mail_affiliation_code(p_check uuid)
returns void language plpgsql security definer set search_path = public as $$
declare
  v_code text := lpad((floor(random() * 1000000))::int::text, 6, '0');
  v_mail text;
begin
  update private.affiliation_checks
     set code_hash = encode(extensions.digest(v_code, 'sha256'), 'hex'), attempts_left = 5,
         status = 'pending', expires_at = now() + interval '15 minutes'
   where id = p_check returning email into v_mail;
  insert into auth.stub_outbox (recipient, subject, type, otp)
  values (lower(v_mail), 'Your One-Career verification code', 'affiliation', v_code);
end $$;

-- {id, email_masked, org_name}: mails a code to p_email for the caller's p_record_type record.
create or replace function public.request_affiliation_verification(p_record_type text, p_record_id uuid, p_email text)
returns jsonb language plpgsql security definer set search_path = public as $$
declare
  v_uid   uuid := auth.uid();
  v_org   text;
  v_email text := lower(trim(coalesce(p_email, '')));
  v_id    uuid;
begin
  if v_uid is null then raise exception 'not signed in' using errcode = '42501'; end if;
  if v_email !~ '^[^@\s]+@[^@\s]+\.[^@\s]+$' then raise exception 'Enter a valid work or college e-mail' using errcode = '22023'; end if;
  if p_record_type = 'employment' then
    select employer_name into v_org from public.employment_records where id = p_record_id and owner_id = v_uid;
  elsif p_record_type = 'education' then
    select institution_name into v_org from public.education_records where id = p_record_id and owner_id = v_uid;
  else
    raise exception 'Only work and education records can be verified' using errcode = '22023';
  end if;
  if not found then raise exception 'Record not found' using errcode = 'P0002'; end if;
  insert into private.affiliation_checks (owner_id, record_type, record_id, email, code_hash)
  values (v_uid, p_record_type, p_record_id, v_email, '') returning id into v_id;
  perform private.mail_affiliation_code(v_id);
  return jsonb_build_object('id', v_id, 'email_masked', private.mask_email(v_email), 'org_name', v_org);
end $$;

-- {status: verified | invalid | locked, attempts_left, message?}; verified marks the record.
create or replace function public.confirm_affiliation_otp(p_id uuid, p_code text)
returns jsonb language plpgsql security definer set search_path = public as $$
declare
  c private.affiliation_checks;
begin
  select * into c from private.affiliation_checks where id = p_id and owner_id = auth.uid() for update;
  if not found then raise exception 'Verification not found' using errcode = 'P0002'; end if;
  if c.status = 'verified' then return jsonb_build_object('status', 'verified'); end if;
  if c.attempts_left <= 0 or c.expires_at < now() then
    update private.affiliation_checks set status = 'locked' where id = c.id;
    return jsonb_build_object('status', 'locked', 'attempts_left', 0,
      'message', case when c.expires_at < now() then 'This code has expired. Ask for a new code.'
                      else 'Too many wrong codes. Ask for a new code.' end);
  end if;
  if encode(extensions.digest(trim(coalesce(p_code, '')), 'sha256'), 'hex') = c.code_hash then
    update private.affiliation_checks set status = 'verified' where id = c.id;
    if c.record_type = 'employment' then
      update public.employment_records set verification = 'email_verified', verified_at = now() where id = c.record_id;
    else
      update public.education_records set verification = 'email_verified', verified_at = now() where id = c.record_id;
    end if;
    return jsonb_build_object('status', 'verified');
  end if;
  update private.affiliation_checks set attempts_left = attempts_left - 1,
         status = case when attempts_left - 1 <= 0 then 'locked' else status end
   where id = c.id returning * into c;
  return jsonb_build_object('status', case when c.attempts_left <= 0 then 'locked' else 'invalid' end,
                            'attempts_left', c.attempts_left);
end $$;

-- Mails a fresh code for one of the caller's checks.
create or replace function public.resend_affiliation_code(p_id uuid)
returns jsonb language plpgsql security definer set search_path = public as $$
begin
  if not exists (select 1 from private.affiliation_checks where id = p_id and owner_id = auth.uid() and status <> 'verified') then
    raise exception 'Verification not found' using errcode = 'P0002';
  end if;
  perform private.mail_affiliation_code(p_id);
  return jsonb_build_object('id', p_id);
end $$;
