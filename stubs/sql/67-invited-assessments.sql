-- Assessments an organisation's campaign invites a candidate to (app/assess: AssessFeature's list
-- and the invite's take screen over AssessRepository). my_assessments lists the caller's invites,
-- assess_start opens one (its questions without their keys), assess_save_answers keeps answers and
-- assess_submit scores the choice questions and closes the invite.

create table if not exists public.assessments (
  id               uuid primary key default gen_random_uuid(),
  org_id           uuid not null references public.organisations on delete cascade,
  title            text not null,
  kind             text,
  status           text not null default 'active',
  duration_minutes int not null default 30,
  proctoring       text not null default 'none',
  created_at       timestamptz not null default now()
);

create table if not exists public.assessment_campaigns (
  id              uuid primary key default gen_random_uuid(),
  assessment_id   uuid not null references public.assessments on delete cascade,
  opening_id      uuid,
  name            text not null,
  status          text not null default 'open',
  delivered_total int not null default 0,
  enabled_at      timestamptz,
  opens_at        timestamptz,
  closes_at       timestamptz,
  created_at      timestamptz not null default now()
);

create table if not exists public.assessment_items (
  id            uuid primary key default gen_random_uuid(),
  assessment_id uuid not null references public.assessments on delete cascade,
  ord           int not null default 0,
  section       text not null default '',
  kind          text not null default 'mcq_single',
  prompt        text not null,
  points        numeric not null default 1,
  options       jsonb not null default '[]',
  correct       text
);

create table if not exists public.assessment_invites (
  id           uuid primary key default gen_random_uuid(),
  campaign_id  uuid not null references public.assessment_campaigns on delete cascade,
  user_id      uuid not null references auth.users on delete cascade,
  state        text not null default 'delivered',
  attempt_no   int not null default 1,
  started_at   timestamptz,
  submitted_at timestamptz,
  score_pct    numeric,
  decision     text,
  created_at   timestamptz not null default now()
);

create table if not exists public.assessment_answers (
  invite_id  uuid not null references public.assessment_invites on delete cascade,
  item_id    uuid not null references public.assessment_items on delete cascade,
  answer     jsonb not null,
  updated_at timestamptz not null default now(),
  primary key (invite_id, item_id)
);

alter table public.assessments enable row level security;
create policy assessments_org on public.assessments for all to authenticated
  using (private.org_role(org_id) is not null) with check (private.org_role(org_id) in ('owner', 'admin', 'recruiter'));
alter table public.assessment_campaigns enable row level security;
create policy assessment_campaigns_org on public.assessment_campaigns for all to authenticated
  using (exists (select 1 from public.assessments a where a.id = assessment_id and private.org_role(a.org_id) is not null))
  with check (exists (select 1 from public.assessments a where a.id = assessment_id and private.org_role(a.org_id) in ('owner', 'admin', 'recruiter')));
alter table public.assessment_items enable row level security;
create policy assessment_items_org on public.assessment_items for all to authenticated
  using (exists (select 1 from public.assessments a where a.id = assessment_id and private.org_role(a.org_id) is not null))
  with check (exists (select 1 from public.assessments a where a.id = assessment_id and private.org_role(a.org_id) in ('owner', 'admin', 'recruiter')));
-- The candidate reads their own invites; the organisation sees and sends its campaigns' invites.
create or replace function private.invite_org(p_campaign uuid) returns uuid
language sql stable security definer set search_path = public as $$
  select a.org_id from public.assessment_campaigns c join public.assessments a on a.id = c.assessment_id where c.id = p_campaign
$$;
grant execute on function private.invite_org(uuid) to authenticated;
alter table public.assessment_invites enable row level security;
create policy assessment_invites_read on public.assessment_invites for select to authenticated
  using (user_id = auth.uid() or private.org_role(private.invite_org(campaign_id)) is not null);
create policy assessment_invites_send on public.assessment_invites for insert to authenticated
  with check (private.org_role(private.invite_org(campaign_id)) in ('owner', 'admin', 'recruiter'));
alter table public.assessment_answers enable row level security;
create policy assessment_answers_read on public.assessment_answers for select to authenticated
  using (exists (select 1 from public.assessment_invites i where i.id = invite_id));

-- The caller's invites as AssessRow, newest first.
create or replace function public.my_assessments() returns jsonb
language sql stable security definer set search_path = public as $$
  select coalesce(jsonb_agg(jsonb_build_object(
           'id', i.id, 'title', a.title, 'org', o.name, 'kind', a.kind, 'state', i.state,
           'attempt_no', i.attempt_no, 'opens_at', c.opens_at, 'closes_at', c.closes_at,
           'duration_minutes', a.duration_minutes, 'proctoring', a.proctoring,
           'can_start', i.state in ('delivered', 'acknowledged', 'started')
                        and coalesce(c.opens_at <= now(), true) and coalesce(c.closes_at > now(), true),
           'block', case when c.closes_at <= now() then 'closed' when c.opens_at > now() then 'not_open' end,
           'score_pct', i.score_pct, 'decision', i.decision) order by i.created_at desc), '[]'::jsonb)
    from public.assessment_invites i
    join public.assessment_campaigns c on c.id = i.campaign_id
    join public.assessments a on a.id = c.assessment_id
    join public.organisations o on o.id = a.org_id
   where i.user_id = auth.uid()
$$;

-- Opens the caller's invite: {ok, state, title, proctoring, questions} or {ok:false, error}.
create or replace function public.assess_start(p_invite uuid) returns jsonb
language plpgsql security definer set search_path = public as $$
declare i public.assessment_invites; a public.assessments;
begin
  select * into i from public.assessment_invites where id = p_invite and user_id = auth.uid();
  if not found then return jsonb_build_object('ok', false, 'error', 'not_found'); end if;
  if i.state in ('submitted', 'graded') then return jsonb_build_object('ok', false, 'error', 'already_submitted', 'state', i.state); end if;
  select a2.* into a from public.assessment_campaigns c join public.assessments a2 on a2.id = c.assessment_id where c.id = i.campaign_id;
  update public.assessment_invites set state = 'started', started_at = coalesce(started_at, now()) where id = i.id;
  return jsonb_build_object('ok', true, 'state', 'started', 'title', a.title, 'proctoring', a.proctoring,
    'questions', coalesce((select jsonb_agg(jsonb_build_object('ord', t.ord, 'section', t.section, 'item_id', t.id,
        'kind', t.kind, 'prompt', t.prompt, 'points', t.points, 'options', t.options, 'answer', s.answer) order by t.ord)
      from public.assessment_items t left join public.assessment_answers s on s.item_id = t.id and s.invite_id = i.id
     where t.assessment_id = a.id), '[]'::jsonb));
end $$;

-- Keeps the answers [{item_id, answer}] of the caller's started invite.
create or replace function public.assess_save_answers(p_invite uuid, p_answers jsonb) returns void
language sql security definer set search_path = public as $$
  insert into public.assessment_answers (invite_id, item_id, answer)
  select i.id, (e ->> 'item_id')::uuid, e -> 'answer'
    from public.assessment_invites i, jsonb_array_elements(p_answers) e
   where i.id = p_invite and i.user_id = auth.uid() and i.state = 'started'
  on conflict (invite_id, item_id) do update set answer = excluded.answer, updated_at = now()
$$;

-- Closes the caller's started invite and scores it: the points of the choice questions answered
-- with their key, over all points. {ok, state, score_pct}.
create or replace function public.assess_submit(p_invite uuid) returns jsonb
language plpgsql security definer set search_path = public as $$
declare v_pct numeric;
begin
  select round(100 * coalesce(sum(t.points) filter (where s.answer ->> 'choice' = t.correct), 0) / nullif(sum(t.points), 0), 1)
    into v_pct
    from public.assessment_invites i
    join public.assessment_campaigns c on c.id = i.campaign_id
    join public.assessment_items t on t.assessment_id = c.assessment_id
    left join public.assessment_answers s on s.invite_id = i.id and s.item_id = t.id
   where i.id = p_invite;
  update public.assessment_invites set state = 'submitted', submitted_at = now(), score_pct = v_pct
   where id = p_invite and user_id = auth.uid() and state = 'started';
  if not found then return jsonb_build_object('ok', false, 'error', 'not_started'); end if;
  return jsonb_build_object('ok', true, 'state', 'submitted', 'score_pct', v_pct);
end $$;

-- A shared link's token (/assess/{token}) opens the invite it was sent with, for its candidate.
alter table public.assessment_invites add column if not exists token text unique default replace(gen_random_uuid()::text, '-', '');
create or replace function public.assess_resolve_token(p_token text) returns uuid
language sql stable security definer set search_path = public as $$
  select id from public.assessment_invites where token = p_token and user_id = auth.uid()
$$;
