-- The question bank's organisation overview (app/ui/OverviewCoroutine.kt, QbOverview), its sharing
-- switch (app/ui/SharingCoroutine.kt) and the merge decisions on possible duplicates
-- (OrgApi.decideQuestionMerge). Counts cover the organisation's own questions; curating (sharing,
-- merging) is for owners, admins and recruiters.

alter table public.organisations add column if not exists qb_sharing boolean not null default false;

-- A possible duplicate: duplicate_id reads like question_id; merging folds it into the one kept.
create table if not exists public.qb_merge_suggestions (
  id           uuid primary key default gen_random_uuid(),
  org_id       uuid not null references public.organisations on delete cascade,
  question_id  uuid not null references public.question_bank on delete cascade,
  duplicate_id uuid not null references public.question_bank on delete cascade,
  status       text not null default 'open' check (status in ('open', 'merged', 'dismissed')),
  decided_by   uuid references auth.users on delete set null,
  created_at   timestamptz not null default now()
);
alter table public.qb_merge_suggestions enable row level security;
create policy qb_merge_suggestions_read on public.qb_merge_suggestions for select to authenticated
  using (private.org_role(org_id) is not null);

create or replace function private.qb_can_curate(p_org uuid) returns boolean
language sql stable security definer set search_path = public as $$
  select coalesce(private.org_role(p_org) in ('owner', 'admin', 'recruiter'), false)
$$;

-- {questions, drafts, flagged, assigned, sharing, can_curate, merges: [{id, question, duplicate}]}.
create or replace function public.qb_org_overview(p_org uuid) returns jsonb
language plpgsql stable security definer set search_path = public as $$
begin
  if private.org_role(p_org) is null then
    raise exception 'Not a member of this organisation' using errcode = '42501';
  end if;
  return jsonb_build_object(
    'questions', (select count(*) from question_bank where org_id = p_org and status = 'active' and merged_into is null),
    'drafts', (select count(*) from question_bank where org_id = p_org and status = 'draft'),
    'flagged', (select count(*) from question_bank where org_id = p_org and status = 'flagged'),
    'assigned', (select count(*) from question_bank where org_id = p_org and status = 'active' and merged_into is null and competency is not null),
    'sharing', (select qb_sharing from organisations where id = p_org),
    'can_curate', private.qb_can_curate(p_org),
    'merges', (select coalesce(jsonb_agg(jsonb_build_object('id', s.id, 'question', a.question, 'duplicate', b.question) order by s.created_at), '[]'::jsonb)
                 from qb_merge_suggestions s join question_bank a on a.id = s.question_id join question_bank b on b.id = s.duplicate_id
                where s.org_id = p_org and s.status = 'open'));
end $$;

create or replace function public.org_qb_set_sharing(p_org uuid, p_share boolean) returns void
language plpgsql security definer set search_path = public as $$
begin
  if not private.qb_can_curate(p_org) then
    raise exception 'Only curators may change sharing' using errcode = '42501';
  end if;
  update organisations set qb_sharing = p_share where id = p_org;
end $$;

-- p_action: merge | dismiss; p_keep: question (fold the duplicate into it) or duplicate.
create or replace function public.qb_merge_decide(p_suggestion uuid, p_action text, p_keep text default 'question') returns void
language plpgsql security definer set search_path = public as $$
declare
  s qb_merge_suggestions;
begin
  select * into s from qb_merge_suggestions where id = p_suggestion and status = 'open';
  if s.id is null or not private.qb_can_curate(s.org_id) then
    raise exception 'No such open suggestion for a curator' using errcode = '42501';
  end if;
  if p_action = 'merge' then
    update question_bank set merged_into = case when p_keep = 'duplicate' then s.duplicate_id else s.question_id end
     where id = case when p_keep = 'duplicate' then s.question_id else s.duplicate_id end;
  end if;
  update qb_merge_suggestions set status = case when p_action = 'merge' then 'merged' else 'dismissed' end, decided_by = auth.uid()
   where id = s.id;
end $$;

grant execute on function public.qb_org_overview(uuid), public.org_qb_set_sharing(uuid, boolean),
  public.qb_merge_decide(uuid, text, text) to authenticated;
