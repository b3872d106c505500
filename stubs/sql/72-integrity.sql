-- Integrity review (app/ui/OrgIntegrity.kt): proctoring signals raised in an organisation's
-- assessments and interviews (integrity_signals, one row a signal, grouped by what they were
-- raised in: kind + subject), the reviewer's decision on each (integrity_decisions), the queue
-- (integrity_queue), one subject's timeline (integrity_timeline) and the decision
-- (integrity_decide). Recruiters and hiring managers of the organisation only.

create table if not exists public.integrity_signals (
  id           uuid primary key default gen_random_uuid(),
  org_id       uuid not null references public.organisations on delete cascade,
  kind         text not null,
  subject_id   uuid not null,
  title        text not null,
  candidate_id uuid references auth.users on delete set null,
  signal       text not null,
  severity     text not null default 'review',
  at           timestamptz not null default now()
);

create table if not exists public.integrity_decisions (
  kind        text not null,
  subject_id  uuid not null,
  org_id      uuid not null references public.organisations on delete cascade,
  decision    text not null,
  note        text,
  event_ref   text,
  decided_by  uuid references auth.users default auth.uid(),
  decided_at  timestamptz not null default now(),
  primary key (kind, subject_id)
);

alter table public.integrity_signals enable row level security;
create policy integrity_signals_org on public.integrity_signals for select to authenticated
  using (coalesce(private.org_role(org_id), 'interviewer') <> 'interviewer');
alter table public.integrity_decisions enable row level security;
create policy integrity_decisions_org on public.integrity_decisions for select to authenticated
  using (coalesce(private.org_role(org_id), 'interviewer') <> 'interviewer');

-- [{kind, id, title, candidate, events, serious, last_at, band, reviewed}]: undecided first, then
-- the most serious and the latest.
create or replace function public.integrity_queue(p_org uuid, p_limit int default 200) returns jsonb
language plpgsql stable security definer set search_path = public as $$
begin
  if coalesce(private.org_role(p_org), 'interviewer') = 'interviewer' then
    raise exception 'Not a recruiter of this organisation' using errcode = '42501';
  end if;
  return (select coalesce(jsonb_agg(to_jsonb(q) order by q.reviewed, q.serious desc, q.last_at desc), '[]'::jsonb) from (
    select s.kind, s.subject_id as id, max(s.title) title,
           (select nullif(trim(p.full_name), '') from public.profiles p where p.id = (array_agg(s.candidate_id))[1]) candidate,
           count(*) events, count(*) filter (where s.severity = 'serious') serious, max(s.at) last_at,
           case when count(*) filter (where s.severity = 'serious') > 0 then 'high'
                when count(*) filter (where s.severity = 'review') > 0 then 'medium' else 'low' end band,
           exists (select 1 from public.integrity_decisions d where d.kind = s.kind and d.subject_id = s.subject_id) reviewed
    from public.integrity_signals s where s.org_id = p_org
    group by s.kind, s.subject_id
    limit least(greatest(coalesce(p_limit, 200), 1), 200)) q);
end $$;

-- {title, candidate, signals: [{ref, at, signal, severity}], decision}
create or replace function public.integrity_timeline(p_kind text, p_id uuid) returns jsonb
language plpgsql stable security definer set search_path = public as $$
declare v_org uuid := (select org_id from public.integrity_signals where kind = p_kind and subject_id = p_id limit 1);
begin
  if v_org is null or coalesce(private.org_role(v_org), 'interviewer') = 'interviewer' then
    raise exception 'Nothing to review here' using errcode = '42501';
  end if;
  return jsonb_build_object(
    'title', (select max(title) from public.integrity_signals where kind = p_kind and subject_id = p_id),
    'candidate', (select nullif(trim(p.full_name), '') from public.integrity_signals s join public.profiles p on p.id = s.candidate_id
                  where s.kind = p_kind and s.subject_id = p_id limit 1),
    'signals', (select coalesce(jsonb_agg(jsonb_build_object('ref', s.id, 'at', s.at, 'signal', s.signal, 'severity', s.severity) order by s.at), '[]'::jsonb)
                from public.integrity_signals s where s.kind = p_kind and s.subject_id = p_id),
    'decision', (select jsonb_build_object('decision', d.decision, 'note', d.note, 'at', d.decided_at)
                 from public.integrity_decisions d where d.kind = p_kind and d.subject_id = p_id));
end $$;

-- Dismiss or uphold; upholding needs a note of at least 10 characters.
create or replace function public.integrity_decide(p_kind text, p_id uuid, p_event_ref text, p_decision text, p_note text default null)
returns jsonb language plpgsql security definer set search_path = public as $$
declare v_org uuid := (select org_id from public.integrity_signals where kind = p_kind and subject_id = p_id limit 1);
begin
  if v_org is null or coalesce(private.org_role(v_org), 'interviewer') = 'interviewer' then
    raise exception 'Nothing to review here' using errcode = '42501';
  end if;
  if p_decision not in ('dismiss', 'uphold') then
    raise exception 'Choose dismiss or uphold' using errcode = '22023';
  end if;
  if p_decision = 'uphold' and length(trim(coalesce(p_note, ''))) < 10 then
    raise exception 'Upholding needs a note of at least 10 characters' using errcode = '22023';
  end if;
  insert into public.integrity_decisions (kind, subject_id, org_id, decision, note, event_ref)
    values (p_kind, p_id, v_org, p_decision, nullif(trim(p_note), ''), p_event_ref)
  on conflict (kind, subject_id) do update set decision = excluded.decision, note = excluded.note,
    event_ref = excluded.event_ref, decided_by = auth.uid(), decided_at = now();
  return jsonb_build_object('ok', true);
end $$;
