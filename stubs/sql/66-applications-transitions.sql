-- Job switch & joining (app/jobs/ui/TransitionService.kt and the transition screens): the
-- member's transitions (leaving one job, joining the next) with their checklist items. Read with
-- my_transitions / my_transition, changed with update_transition, add_transition_item and
-- update_transition_item, started from an accepted offer with start_transition_from_offer, and
-- filled with the stand-in's plain joining kit by build_transition_kit; the joining pack's manifest
-- and log are at the end.
create table if not exists public.transitions (
  id                       uuid primary key default gen_random_uuid(),
  owner_id                 uuid not null references auth.users on delete cascade default auth.uid(),
  kind                     text not null default 'switch',
  title                    text not null default 'Job switch',
  status                   text not null default 'planning',
  new_employer             text,
  new_role                 text,
  new_country              text,
  start_planned            date,
  start_actual             date,
  last_working_day_planned date,
  notice_days              int,
  offer_id                 uuid references public.job_offers on delete set null,
  created_at               timestamptz not null default now(),
  updated_at               timestamptz not null default now()
);
alter table public.transitions enable row level security;
create policy transitions_own on public.transitions for all to authenticated
  using (owner_id = auth.uid()) with check (owner_id = auth.uid());
grant select, insert, update, delete on public.transitions to authenticated;

create table if not exists public.transition_items (
  id              uuid primary key default gen_random_uuid(),
  transition_id   uuid not null references public.transitions on delete cascade,
  owner_id        uuid not null references auth.users on delete cascade default auth.uid(),
  "group"         text not null default 'kit',
  title           text not null,
  why             text,
  who_sees        text not null default 'only_you',
  status          text not null default 'needed',
  required        boolean not null default false,
  optional_opt_in boolean not null default false,
  expected_at     date,
  contact_name    text,
  created_at      timestamptz not null default now()
);
alter table public.transition_items enable row level security;
create policy transition_items_own on public.transition_items for all to authenticated
  using (owner_id = auth.uid()) with check (owner_id = auth.uid());
grant select, insert, update, delete on public.transition_items to authenticated;

-- The caller's transitions, newest first, with their open and total item counts (an item is open
-- while its status is one of the active ones: needed, in_progress, requested, awaiting, missing,
-- requires_review).
create or replace function public.my_transitions() returns jsonb
language sql stable set search_path = public as $$
  select coalesce(jsonb_agg(jsonb_build_object(
           'id', t.id, 'kind', t.kind, 'title', t.title, 'status', t.status,
           'new_employer', t.new_employer, 'new_role', t.new_role,
           'start_planned', t.start_planned, 'start_actual', t.start_actual,
           'open_items', (select count(*) from public.transition_items i where i.transition_id = t.id
                            and i.status in ('needed','in_progress','requested','awaiting','missing','requires_review')),
           'total_items', (select count(*) from public.transition_items i where i.transition_id = t.id))
         order by t.created_at desc), '[]'::jsonb)
    from public.transitions t where t.owner_id = auth.uid()
$$;
grant execute on function public.my_transitions() to authenticated;

-- One of the caller's transitions with its offer and items; null when it isn't theirs.
create or replace function public.my_transition(p_id uuid) returns jsonb
language sql stable set search_path = public as $$
  select jsonb_build_object(
           'id', t.id, 'kind', t.kind, 'title', t.title, 'status', t.status,
           'new_employer', t.new_employer, 'new_role', t.new_role, 'new_country', t.new_country,
           'start_planned', t.start_planned, 'start_actual', t.start_actual,
           'last_working_day_planned', t.last_working_day_planned, 'notice_days', t.notice_days,
           'offer', (select jsonb_build_object('id', o.id, 'company', o.company) from public.job_offers o where o.id = t.offer_id),
           'items', coalesce((select jsonb_agg(jsonb_build_object(
                      'id', i.id, 'group', i."group", 'title', i.title, 'why', i.why, 'who_sees', i.who_sees,
                      'status', i.status, 'required', i.required, 'optional_opt_in', i.optional_opt_in,
                      'expected_at', i.expected_at, 'contact_name', i.contact_name) order by i.created_at, i.title)
                      from public.transition_items i where i.transition_id = t.id), '[]'::jsonb))
    from public.transitions t where t.id = p_id and t.owner_id = auth.uid()
$$;
grant execute on function public.my_transition(uuid) to authenticated;

-- p's fields (status, title, new_employer, new_role, new_country, start_planned, start_actual,
-- last_working_day_planned, notice_days) replace those given; the others stay.
create or replace function public.update_transition(p_id uuid, p jsonb) returns void
language sql volatile set search_path = public as $$
  update public.transitions set
    status = coalesce(p->>'status', status),
    title = coalesce(p->>'title', title),
    new_employer = case when p ? 'new_employer' then p->>'new_employer' else new_employer end,
    new_role = case when p ? 'new_role' then p->>'new_role' else new_role end,
    new_country = case when p ? 'new_country' then p->>'new_country' else new_country end,
    start_planned = case when p ? 'start_planned' then (p->>'start_planned')::date else start_planned end,
    start_actual = case when p ? 'start_actual' then (p->>'start_actual')::date else start_actual end,
    last_working_day_planned = case when p ? 'last_working_day_planned' then (p->>'last_working_day_planned')::date else last_working_day_planned end,
    notice_days = case when p ? 'notice_days' then (p->>'notice_days')::int else notice_days end,
    updated_at = now()
  where id = p_id and owner_id = auth.uid()
$$;
grant execute on function public.update_transition(uuid, jsonb) to authenticated;

-- A new item {group, title} on one of the caller's transitions; its id comes back.
create or replace function public.add_transition_item(p_transition uuid, p jsonb) returns uuid
language sql volatile set search_path = public as $$
  insert into public.transition_items (transition_id, "group", title)
  select t.id, coalesce(p->>'group', 'kit'), p->>'title'
    from public.transitions t where t.id = p_transition and t.owner_id = auth.uid()
  returning id
$$;
grant execute on function public.add_transition_item(uuid, jsonb) to authenticated;

-- p's status (and title, expected_at, contact_name when given) on one of the caller's items.
create or replace function public.update_transition_item(p_id uuid, p jsonb) returns void
language sql volatile set search_path = public as $$
  update public.transition_items set
    status = coalesce(p->>'status', status),
    title = coalesce(p->>'title', title),
    expected_at = case when p ? 'expected_at' then (p->>'expected_at')::date else expected_at end,
    contact_name = case when p ? 'contact_name' then p->>'contact_name' else contact_name end
  where id = p_id and owner_id = auth.uid()
$$;
grant execute on function public.update_transition_item(uuid, jsonb) to authenticated;

-- A joining transition from one of the caller's accepted offers (its company and role); an offer
-- that already has one gives that one. Null when the offer isn't the caller's accepted offer.
create or replace function public.start_transition_from_offer(p_offer uuid) returns uuid
language plpgsql volatile set search_path = public as $$
declare
  v_id uuid;
  v_offer public.job_offers;
begin
  select * into v_offer from public.job_offers where id = p_offer and owner_id = auth.uid() and status = 'accepted';
  if not found then return null; end if;
  select id into v_id from public.transitions where offer_id = p_offer and owner_id = auth.uid();
  if v_id is null then
    insert into public.transitions (kind, title, status, new_employer, new_role, offer_id)
    values ('switch', 'Joining ' || v_offer.company, 'decision_confirmed', v_offer.company, v_offer.role, p_offer)
    returning id into v_id;
  end if;
  return v_id;
end $$;
grant execute on function public.start_transition_from_offer(uuid) to authenticated;

-- The stand-in's plain joining kit: the documents a new employer usually asks for, added to the
-- transition's 'kit' group where no item of that title is there yet (nothing is removed). Returns
-- the transition's item count afterwards.
create or replace function public.build_transition_kit(p_transition uuid) returns int
language plpgsql volatile set search_path = public as $$
begin
  insert into public.transition_items (transition_id, "group", title, why, who_sees, required)
  select t.id, 'kit', k.title, k.why, 'new_employer', true
    from public.transitions t,
         (values ('ID proof', 'Your new employer verifies who you are.'),
                 ('Address proof', 'Needed for payroll and records.'),
                 ('Education certificates', 'Background verification checks your degrees.'),
                 ('Relieving letter', 'Shows you have left your last employer.'),
                 ('Last three payslips', 'Used to confirm your last salary.'),
                 ('Bank account details', 'Your salary is paid into it.')) as k(title, why)
   where t.id = p_transition and t.owner_id = auth.uid()
     and not exists (select 1 from public.transition_items i where i.transition_id = t.id and lower(i.title) = lower(k.title));
  return (select count(*) from public.transition_items i
            join public.transitions t on t.id = i.transition_id
           where i.transition_id = p_transition and t.owner_id = auth.uid());
end $$;
grant execute on function public.build_transition_kit(uuid) to authenticated;

-- The joining pack (TransitionService.loadJoiningPackManifest / createJoiningPack): the stand-in's
-- plain manifest offers each of the caller's vault documents as a pack item, grouped by its kind
-- where the kind names a pack category (else 'checklist'; ID and bank documents are sensitive and
-- off by default), and lists the transition's open required items as still missing. Each pack
-- saved to the vault is logged.
create table if not exists public.joining_pack_exports (
  id            uuid primary key default gen_random_uuid(),
  owner_id      uuid not null references auth.users on delete cascade default auth.uid(),
  transition_id uuid not null references public.transitions on delete cascade,
  document_id   uuid,
  items         jsonb not null default '[]'::jsonb,
  missing       int not null default 0,
  created_at    timestamptz not null default now()
);
alter table public.joining_pack_exports enable row level security;
create policy joining_pack_exports_own on public.joining_pack_exports for all to authenticated
  using (owner_id = auth.uid()) with check (owner_id = auth.uid());

create or replace function public.joining_pack_manifest(p_transition uuid) returns jsonb
language sql stable set search_path = public as $$
  select jsonb_build_object(
    'transition', jsonb_build_object('employer', t.new_employer, 'role', t.new_role,
                                     'country', t.new_country, 'start', coalesce(t.start_actual, t.start_planned)),
    'person', (select jsonb_build_object('name', p.full_name) from public.profiles p where p.id = auth.uid()),
    'masked', '{}'::jsonb,
    'items', coalesce((select jsonb_agg(jsonb_build_object(
               'key', 'doc:' || d.id, 'group', g.grp, 'sort', row_number, 'title', d.title,
               'document_id', d.id, 'mime', d.mime_type, 'bytes', d.size_bytes, 'path', d.storage_path,
               'bucket', 'vault', 'date', coalesce(d.issued_on, d.created_at::date),
               'default_on', g.grp not in ('id', 'bank_pf'), 'sensitive', g.grp in ('id', 'bank_pf'), 'note', null))
             from (select d.*, row_number() over (order by d.created_at) from public.documents d
                    where d.owner_id = auth.uid() and d.storage_path is not null and d.superseded_at is null) d,
                  lateral (select case when d.kind in ('offer','relieving','experience','payslips','tax','id','education',
                                                       'certificates','bank_pf','resume','photo') then d.kind
                                       else 'checklist' end as grp) g), '[]'::jsonb),
    'references', '[]'::jsonb,
    'missing', coalesce((select jsonb_agg(jsonb_build_object('required', true, 'group', i."group", 'label', i.title, 'href', null))
               from public.transition_items i where i.transition_id = t.id and i.required
                and i.status in ('needed','in_progress','requested','awaiting','missing','requires_review')), '[]'::jsonb),
    'exports', (select count(*) from public.joining_pack_exports e where e.transition_id = t.id))
  from public.transitions t where t.id = p_transition and t.owner_id = auth.uid()
$$;
grant execute on function public.joining_pack_manifest(uuid) to authenticated;

create or replace function public.joining_pack_log(p_transition uuid, p_document uuid, p_items jsonb, p_missing int) returns void
language sql volatile set search_path = public as $$
  insert into public.joining_pack_exports (transition_id, document_id, items, missing)
  select t.id, p_document, coalesce(p_items, '[]'::jsonb), coalesce(p_missing, 0)
    from public.transitions t where t.id = p_transition and t.owner_id = auth.uid()
$$;
grant execute on function public.joining_pack_log(uuid, uuid, jsonb, int) to authenticated;
