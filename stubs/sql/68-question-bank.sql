-- The question bank (app/ui/OrgQuestionBank.kt): interview questions an organisation keeps
-- (org_id set) beside those shared by every organisation (org_id null). qb_search pages through
-- the active, unmerged ones a member may see; qb_ingest_org adds one for the organisation, or
-- links it to the question already there with the same wording.

create table if not exists public.question_bank (
  id          uuid primary key default gen_random_uuid(),
  org_id      uuid references public.organisations on delete cascade,
  question    text not null,
  competency  text,
  skill       text,
  round_type  text,
  difficulty  int,
  qtype       text,
  follow_ups  jsonb not null default '[]',
  quality     int not null default 0,
  status      text not null default 'active',
  merged_into uuid references public.question_bank on delete set null,
  created_by  uuid references auth.users on delete set null,
  created_at  timestamptz not null default now()
);

alter table public.question_bank enable row level security;
create policy question_bank_read on public.question_bank for select to authenticated
  using (org_id is null or private.org_role(org_id) is not null);

-- p_filters: {q, scope ("org" = org_id's own questions only, else all the caller may see), org_id, competency,
-- sort ("newest", else best quality first)}; p_cursor: {offset} or null. Returns {items, next_cursor}.
create or replace function public.qb_search(p_filters jsonb, p_cursor jsonb default null, p_limit int default 25)
returns jsonb language plpgsql stable security invoker set search_path = public as $$
declare
  off int := coalesce((p_cursor ->> 'offset')::int, 0);
  lim int := least(greatest(coalesce(p_limit, 25), 1), 100);
  rows jsonb;
  n int;
begin
  -- One row past the page tells whether another page follows.
  select count(*) into n from (
    select 1 from public.question_bank q
    where q.status = 'active' and q.merged_into is null
      and (coalesce(p_filters ->> 'q', '') = '' or q.question ilike '%' || (p_filters ->> 'q') || '%')
      and (coalesce(p_filters ->> 'competency', '') = '' or q.competency = p_filters ->> 'competency')
      and (coalesce(p_filters ->> 'scope', '') <> 'org' or q.org_id = (p_filters ->> 'org_id')::uuid)
    offset off limit lim + 1) c;
  select coalesce(jsonb_agg(jsonb_build_object('id', h.id, 'question', h.question, 'competency', h.competency,
           'skill', h.skill, 'round_type', h.round_type, 'difficulty', h.difficulty, 'qtype', h.qtype,
           'quality', h.quality, 'scope', case when h.org_id is null then 'shared' else 'org' end) order by h.k desc, h.id), '[]'::jsonb)
    into rows from (
    select q.*, case when p_filters ->> 'sort' = 'newest' then extract(epoch from q.created_at) else q.quality end k
    from public.question_bank q
    where q.status = 'active' and q.merged_into is null
      and (coalesce(p_filters ->> 'q', '') = '' or q.question ilike '%' || (p_filters ->> 'q') || '%')
      and (coalesce(p_filters ->> 'competency', '') = '' or q.competency = p_filters ->> 'competency')
      and (coalesce(p_filters ->> 'scope', '') <> 'org' or q.org_id = (p_filters ->> 'org_id')::uuid)
    order by k desc, q.id offset off limit lim) h;
  return jsonb_build_object('items', rows,
    'next_cursor', case when n > lim then jsonb_build_object('offset', off + lim) end);
end $$;

-- Adds p's question for p_org: {action: created | existing | skipped, id, flagged}.
create or replace function public.qb_ingest_org(p_org uuid, p jsonb) returns jsonb
language plpgsql security definer set search_path = public as $$
declare
  txt text := trim(coalesce(p ->> 'question', ''));
  found uuid;
  new_id uuid;
begin
  if private.org_role(p_org) is null then
    raise exception 'Not a member of this organisation' using errcode = '42501';
  end if;
  if length(txt) < 10 then
    return jsonb_build_object('action', 'skipped', 'flagged', false);
  end if;
  select id into found from public.question_bank
    where (org_id = p_org or org_id is null) and merged_into is null
      and regexp_replace(lower(question), '[^a-z0-9]+', '', 'g') = regexp_replace(lower(txt), '[^a-z0-9]+', '', 'g')
    limit 1;
  if found is not null then
    return jsonb_build_object('action', 'existing', 'id', found, 'flagged', false);
  end if;
  insert into public.question_bank (org_id, question, competency, skill, round_type, difficulty, qtype, follow_ups, created_by)
    values (p_org, txt, p ->> 'competency', p ->> 'skill', p ->> 'round_type', (p ->> 'difficulty')::int, p ->> 'qtype',
            coalesce(p -> 'follow_ups', '[]'), auth.uid())
    returning id into new_id;
  return jsonb_build_object('action', 'created', 'id', new_id, 'flagged', false);
end $$;
