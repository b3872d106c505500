-- Jobs hub: Contacts & references (app/contacts2/ContactsFeature.kt,
-- com/fenlelix/onecareer/feature/contacts/ContactsRepository.kt): the caller's contacts with their
-- e-mail and phone masked until reveal_contact, save_contact to add or edit one, the career
-- references and import_references_to_contacts. The Contacts badge counts contacts with open
-- requests (the list shows them as "<n> request").

create table if not exists public.contacts (
  id                uuid primary key default gen_random_uuid(),
  owner_id          uuid not null references auth.users on delete cascade default auth.uid(),
  kind              text not null default 'colleague',
  name              text not null default '',
  title             text,
  organisation      text,
  relationship      text,
  email             text,
  phone             text,
  linkedin          text,
  preferred_channel text,
  consent_status    text,
  confidential      boolean not null default false,
  unavailable       boolean not null default false,
  notes             text,
  current_employer  boolean not null default false,
  open_requests     int not null default 0,
  reference_id      uuid,
  created_at        timestamptz not null default now(),
  updated_at        timestamptz not null default now()
);
alter table public.contacts enable row level security;
create policy contacts_own on public.contacts for all to authenticated
  using (owner_id = auth.uid()) with check (owner_id = auth.uid());

create table if not exists public.career_references (
  id           uuid primary key default gen_random_uuid(),
  owner_id     uuid not null references auth.users on delete cascade default auth.uid(),
  name         text not null default '',
  relationship text,
  title        text,
  company      text,
  email        text,
  phone        text,
  consent      text,
  created_at   timestamptz not null default now()
);
alter table public.career_references enable row level security;
create policy career_references_own on public.career_references for all to authenticated
  using (owner_id = auth.uid()) with check (owner_id = auth.uid());

update private.module_counts set due_condition = 'open_requests > 0' where module = 'contacts';

-- null for null or empty, else the first character and the last two with stars between.
create or replace function private.mask_text(p text) returns text
language sql immutable as $$
  select case when p is null or p = '' then null
              when length(p) <= 3 then repeat('*', length(p))
              else left(p, 1) || repeat('*', length(p) - 3) || right(p, 2) end
$$;

-- The caller's contacts, newest first, e-mail and phone masked.
create or replace function public.my_contacts() returns jsonb
language sql stable set search_path = public as $$
  select coalesce(jsonb_agg(jsonb_build_object(
           'id', c.id, 'kind', c.kind, 'name', c.name, 'title', c.title,
           'organisation', c.organisation, 'relationship', c.relationship,
           'email_masked', private.mask_text(c.email), 'phone_masked', private.mask_text(c.phone),
           'linkedin', c.linkedin, 'preferred_channel', c.preferred_channel,
           'consent_status', c.consent_status, 'confidential', c.confidential,
           'unavailable', c.unavailable, 'notes', c.notes, 'current_employer', c.current_employer,
           'open_requests', c.open_requests, 'created_at', c.created_at, 'updated_at', c.updated_at)
         order by c.created_at desc), '[]'::jsonb)
    from public.contacts c where c.owner_id = auth.uid()
$$;

-- Creates (p_id null) or updates the caller's contact from p's fields; returns its id.
create or replace function public.save_contact(p jsonb, p_id uuid default null) returns uuid
language plpgsql set search_path = public as $$
declare v_id uuid;
begin
  if auth.uid() is null then
    raise exception 'not signed in' using errcode = '42501';
  end if;
  if coalesce(trim(p->>'name'), '') = '' then
    raise exception 'name is required' using errcode = '22023';
  end if;
  if p_id is null then
    insert into public.contacts (kind, name, title, organisation, relationship, linkedin, notes, email, phone)
    values (coalesce(p->>'kind', 'colleague'), p->>'name', p->>'title', p->>'organisation',
            p->>'relationship', p->>'linkedin', p->>'notes', p->>'email', p->>'phone')
    returning id into v_id;
  else
    update public.contacts set kind = coalesce(p->>'kind', kind), name = p->>'name', title = p->>'title',
           organisation = p->>'organisation', relationship = p->>'relationship',
           linkedin = p->>'linkedin', notes = p->>'notes',
           email = case when p ? 'email' then p->>'email' else email end,
           phone = case when p ? 'phone' then p->>'phone' else phone end,
           updated_at = now()
     where id = p_id and owner_id = auth.uid()
    returning id into v_id;
    if v_id is null then
      raise exception 'contact not found' using errcode = 'P0002';
    end if;
  end if;
  return v_id;
end $$;

-- {email, phone} of the caller's contact p_id.
create or replace function public.reveal_contact(p_id uuid) returns jsonb
language plpgsql stable set search_path = public as $$
declare v jsonb;
begin
  select jsonb_build_object('email', email, 'phone', phone) into v
    from public.contacts where id = p_id and owner_id = auth.uid();
  if v is null then
    raise exception 'contact not found' using errcode = 'P0002';
  end if;
  return v;
end $$;

-- Copies the caller's references that are not contacts yet; returns how many.
create or replace function public.import_references_to_contacts() returns int
language plpgsql set search_path = public as $$
declare v_n int;
begin
  if auth.uid() is null then
    raise exception 'not signed in' using errcode = '42501';
  end if;
  insert into public.contacts (kind, name, title, organisation, relationship, email, phone, consent_status, reference_id)
  select 'reference', r.name, r.title, r.company, r.relationship, r.email, r.phone, r.consent, r.id
    from public.career_references r
   where r.owner_id = auth.uid()
     and not exists (select 1 from public.contacts c where c.owner_id = auth.uid() and c.reference_id = r.id);
  get diagnostics v_n = row_count;
  return v_n;
end $$;
