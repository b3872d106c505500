-- Certificates wallet (app/certificates/CertificateApi.kt, alumni/ui2/CertificatesUi.kt): the caller's
-- certificates (read with select=id,serial,title,...&user_id=eq.<uid>), my_credentials (what expires,
-- with its CPD requirement), and the renewals tab's writes: credential_renew, cpd_entry_add,
-- cpd_entry_void, cpd_requirement_save. Each answers {ok:true,...} or {ok:false,error:"<code>"}.
-- Certificates are issued by the platform: users read theirs, and change them only through
-- credential_renew.

create table if not exists public.certificates (
  id            uuid primary key default gen_random_uuid(),
  user_id       uuid not null references auth.users on delete cascade,
  serial        text not null unique default upper(substr(replace(gen_random_uuid()::text, '-', ''), 1, 12)),
  title         text not null,
  subtitle      text,
  issuer        text not null default 'One-Career',
  issued_at     timestamptz not null default now(),
  expires_at    timestamptz,
  revoked_at    timestamptz,
  superseded_by uuid references public.certificates on delete set null,
  renewal_note  text,
  tier          text,
  level         int
);
alter table public.certificates enable row level security;
create policy certificates_read_own on public.certificates for select to authenticated using (user_id = auth.uid());
grant select on public.certificates to authenticated;

create table if not exists public.cpd_requirements (
  id           uuid primary key default gen_random_uuid(),
  user_id      uuid not null references auth.users on delete cascade default auth.uid(),
  subject_type text not null check (subject_type in ('certificate', 'document')),
  subject_id   uuid not null,
  body         text,
  unit         text not null default 'CPD',
  required     numeric not null check (required > 0),
  annual_min   numeric,
  cycle_start  date,
  cycle_end    date,
  unique (user_id, subject_type, subject_id)
);
alter table public.cpd_requirements enable row level security;
create policy cpd_requirements_own on public.cpd_requirements for all to authenticated
  using (user_id = auth.uid()) with check (user_id = auth.uid());
grant select, insert, update on public.cpd_requirements to authenticated;

create table if not exists public.cpd_entries (
  id             uuid primary key default gen_random_uuid(),
  requirement_id uuid not null references public.cpd_requirements on delete cascade,
  user_id        uuid not null references auth.users on delete cascade default auth.uid(),
  title          text,
  provider       text,
  credits        numeric not null check (credits > 0),
  activity_date  date not null default current_date,
  voided_at      timestamptz,
  void_reason    text,
  created_at     timestamptz not null default now()
);
alter table public.cpd_entries enable row level security;
create policy cpd_entries_own on public.cpd_entries for all to authenticated
  using (user_id = auth.uid()) with check (user_id = auth.uid());
grant select, insert, update on public.cpd_entries to authenticated;

-- The caller's credentials that expire (live certificates, and certificate documents in the vault),
-- soonest first: {credentials: [{subject_type, subject_id, title, issuer, expires_at, cpd}]}, cpd being
-- the requirement with the credits logged in its cycle, or null. One object, since the app reads the
-- call as a single row (callRpc single = true).
create or replace function public.my_credentials() returns jsonb
language sql stable set search_path = public as $$
  with creds as (
    select 'certificate' as subject_type, c.id as subject_id, c.title, c.issuer, c.expires_at::date as expires_at
      from public.certificates c
     where c.user_id = auth.uid() and c.expires_at is not null and c.revoked_at is null and c.superseded_by is null
    union all
    select 'document', d.id, d.title, null, d.expires_on
      from public.documents d
     where d.owner_id = auth.uid() and d.kind = 'certificate' and d.expires_on is not null and d.superseded_at is null
  )
  select jsonb_build_object('credentials', coalesce(jsonb_agg(jsonb_build_object(
           'subject_type', cr.subject_type, 'subject_id', cr.subject_id, 'title', cr.title,
           'issuer', cr.issuer, 'expires_at', cr.expires_at,
           'cpd', (select to_jsonb(r) || jsonb_build_object('logged', coalesce((
                      select sum(e.credits) from public.cpd_entries e
                       where e.requirement_id = r.id and e.voided_at is null
                         and (r.cycle_start is null or e.activity_date >= r.cycle_start)
                         and (r.cycle_end is null or e.activity_date <= r.cycle_end)), 0))
                     from public.cpd_requirements r
                    where r.user_id = auth.uid() and r.subject_type = cr.subject_type and r.subject_id = cr.subject_id))
         order by cr.expires_at), '[]'::jsonb))
    from creds cr
$$;

-- Marks the caller's credential renewed: by a newer copy (p_successor_type/id, which then replaces
-- it) or by a new expiry date (p_new_expires, which must be in the future).
create or replace function public.credential_renew(
  p_subject_type text, p_subject_id uuid, p_successor_type text default null, p_successor_id uuid default null,
  p_new_expires date default null, p_note text default null
) returns jsonb
language plpgsql security definer set search_path = public as $$
declare
  v_uid     uuid := auth.uid();
  v_expires date;
  v_next    date;
begin
  if v_uid is null then
    raise exception 'not signed in' using errcode = '42501';
  end if;
  if p_subject_type = 'certificate' then
    select expires_at::date into v_expires from public.certificates
     where id = p_subject_id and user_id = v_uid and superseded_by is null and revoked_at is null;
  else
    select expires_on into v_expires from public.documents
     where id = p_subject_id and owner_id = v_uid and superseded_at is null;
  end if;
  if not found then
    return jsonb_build_object('ok', false, 'error', 'not_found_or_already_renewed');
  end if;
  if p_successor_id is not null then
    if p_successor_id = p_subject_id and p_successor_type = p_subject_type then
      return jsonb_build_object('ok', false, 'error', 'same_credential');
    end if;
    if p_successor_type = 'certificate' then
      select expires_at::date into v_next from public.certificates
       where id = p_successor_id and user_id = v_uid and revoked_at is null;
    else
      select expires_on into v_next from public.documents where id = p_successor_id and owner_id = v_uid;
    end if;
    if not found then
      return jsonb_build_object('ok', false, 'error', 'successor_not_found');
    end if;
    v_next := coalesce(v_next, p_new_expires);
    if v_expires is not null and (v_next is null or v_next <= v_expires) then
      return jsonb_build_object('ok', false, 'error', 'successor_not_newer');
    end if;
    if p_subject_type = 'certificate' and p_successor_type = 'certificate' then
      update public.certificates set superseded_by = p_successor_id, renewal_note = p_note where id = p_subject_id;
    elsif p_subject_type = 'certificate' then
      update public.certificates set expires_at = v_next, renewal_note = p_note where id = p_subject_id;
    else
      update public.documents set superseded_at = now(), updated_at = now() where id = p_subject_id;
    end if;
  else
    if p_new_expires is null or p_new_expires <= current_date then
      return jsonb_build_object('ok', false, 'error', 'new_expiry_in_past');
    end if;
    if p_subject_type = 'certificate' then
      update public.certificates set expires_at = p_new_expires, renewal_note = p_note where id = p_subject_id;
    else
      update public.documents set expires_on = p_new_expires, updated_at = now() where id = p_subject_id;
    end if;
  end if;
  return jsonb_build_object('ok', true);
end $$;

-- p: {requirement_id, title, provider, credits, activity_date}; outside_cycle when the date falls
-- outside the requirement's cycle.
create or replace function public.cpd_entry_add(p jsonb) returns jsonb
language plpgsql set search_path = public as $$
declare
  v_req  public.cpd_requirements;
  v_date date := coalesce((p->>'activity_date')::date, current_date);
begin
  select * into v_req from public.cpd_requirements where id = (p->>'requirement_id')::uuid and user_id = auth.uid();
  if not found then
    return jsonb_build_object('ok', false, 'error', 'requirement_not_found');
  end if;
  if coalesce((p->>'credits')::numeric, 0) <= 0 then
    return jsonb_build_object('ok', false, 'error', 'credits_must_be_positive');
  end if;
  insert into public.cpd_entries (requirement_id, title, provider, credits, activity_date)
  values (v_req.id, nullif(trim(p->>'title'), ''), nullif(trim(p->>'provider'), ''), (p->>'credits')::numeric, v_date);
  return jsonb_build_object('ok', true, 'outside_cycle',
    (v_req.cycle_start is not null and v_date < v_req.cycle_start) or (v_req.cycle_end is not null and v_date > v_req.cycle_end));
end $$;

create or replace function public.cpd_entry_void(p_id uuid, p_reason text default null) returns jsonb
language plpgsql set search_path = public as $$
begin
  update public.cpd_entries set voided_at = now(), void_reason = p_reason
   where id = p_id and user_id = auth.uid() and voided_at is null;
  if not found then
    return jsonb_build_object('ok', false, 'error', 'not_found');
  end if;
  return jsonb_build_object('ok', true);
end $$;

-- p: {subject_type, subject_id, body, unit, required, annual_min, cycle_start, cycle_end}. A cycle
-- that already has entries keeps its dates (cycle_locked).
create or replace function public.cpd_requirement_save(p jsonb) returns jsonb
language plpgsql set search_path = public as $$
declare
  v_req    public.cpd_requirements;
  v_locked boolean := false;
begin
  if auth.uid() is null then
    raise exception 'not signed in' using errcode = '42501';
  end if;
  if coalesce((p->>'required')::numeric, 0) <= 0 then
    return jsonb_build_object('ok', false, 'error', 'required_must_be_positive');
  end if;
  select * into v_req from public.cpd_requirements
   where user_id = auth.uid() and subject_type = p->>'subject_type' and subject_id = (p->>'subject_id')::uuid;
  if found then
    v_locked := exists (select 1 from public.cpd_entries where requirement_id = v_req.id and voided_at is null)
      and ((p->>'cycle_start')::date is distinct from v_req.cycle_start or (p->>'cycle_end')::date is distinct from v_req.cycle_end);
    update public.cpd_requirements
       set body = p->>'body', unit = coalesce(nullif(p->>'unit', ''), 'CPD'), required = (p->>'required')::numeric,
           annual_min = (p->>'annual_min')::numeric,
           cycle_start = case when v_locked then cycle_start else (p->>'cycle_start')::date end,
           cycle_end = case when v_locked then cycle_end else (p->>'cycle_end')::date end
     where id = v_req.id;
  else
    insert into public.cpd_requirements (subject_type, subject_id, body, unit, required, annual_min, cycle_start, cycle_end)
    values (p->>'subject_type', (p->>'subject_id')::uuid, p->>'body', coalesce(nullif(p->>'unit', ''), 'CPD'),
            (p->>'required')::numeric, (p->>'annual_min')::numeric, (p->>'cycle_start')::date, (p->>'cycle_end')::date);
  end if;
  return jsonb_build_object('ok', true, 'cycle_locked', v_locked);
end $$;

-- The Certificates badge counts live certificates that expire within 90 days.
update private.module_counts
   set due_condition = 'revoked_at is null and superseded_by is null and expires_at < now() + interval ''90 days'''
 where module = 'certificates';
