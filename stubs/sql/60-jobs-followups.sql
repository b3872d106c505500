-- Jobs hub: Follow-ups (app/dashboard/FollowupsFeature.kt, FollowupsRepository.kt): the caller's
-- applications that have gone quiet (followups_due), their reply stats (my_followup_stats), and
-- marking a nudge sent, the application ghosted or answered.

create table if not exists public.job_applications (
  id              uuid primary key default gen_random_uuid(),
  owner_id        uuid not null references auth.users on delete cascade default auth.uid(),
  company         text not null default '',
  role            text not null default '',
  status          text not null default 'applied',
  applied_at      timestamptz not null default now(),
  last_contact_at timestamptz,
  responded_at    timestamptz,
  followups_sent  int not null default 0,
  created_at      timestamptz not null default now()
);
alter table public.job_applications enable row level security;
create policy job_applications_own on public.job_applications for all to authenticated
  using (owner_id = auth.uid()) with check (owner_id = auth.uid());

-- One row per nudge the user marked sent.
create table if not exists public.application_followups (
  id             uuid primary key default gen_random_uuid(),
  owner_id       uuid not null references auth.users on delete cascade default auth.uid(),
  application_id uuid not null references public.job_applications on delete cascade,
  sent_at        timestamptz not null default now()
);
alter table public.application_followups enable row level security;
create policy application_followups_own on public.application_followups for all to authenticated
  using (owner_id = auth.uid()) with check (owner_id = auth.uid());

-- [{id, company, role, since_days, step, action}]: applications still waiting with no contact for a
-- week or more, quietest first; after two nudges the suggested action is to close it.
create or replace function public.followups_due() returns jsonb
language sql stable set search_path = public as $$
  select coalesce(jsonb_agg(jsonb_build_object(
           'id', a.id, 'company', a.company, 'role', a.role,
           'since_days', a.since_days, 'step', a.followups_sent + 1,
           'action', case when a.followups_sent >= 2 then 'mark_ghosted' else 'follow_up' end)
         order by a.since_days desc), '[]'::jsonb)
  from (select j.*, extract(day from now() - coalesce(j.last_contact_at, j.applied_at))::int as since_days
          from public.job_applications j
         where j.owner_id = auth.uid() and j.status = 'applied') a
  where a.since_days >= 7
$$;
grant execute on function public.followups_due() to authenticated;

-- {applied, responded, ghosted, followups (this week), response_rate (%), median_days_to_reply}.
create or replace function public.my_followup_stats() returns jsonb
language sql stable set search_path = public as $$
  select jsonb_build_object(
    'applied', count(*),
    'responded', count(*) filter (where status = 'responded'),
    'ghosted', count(*) filter (where status = 'ghosted'),
    'followups', (select count(*) from public.application_followups f
                   where f.owner_id = auth.uid() and f.sent_at > now() - interval '7 days'),
    'response_rate', case when count(*) > 0
                          then round(100.0 * count(*) filter (where status = 'responded') / count(*))::int end,
    'median_days_to_reply', (percentile_cont(0.5) within group (
                               order by extract(day from responded_at - applied_at)))::int)
  from public.job_applications where owner_id = auth.uid()
$$;
grant execute on function public.my_followup_stats() to authenticated;

create or replace function public.mark_followup_sent(p_app uuid) returns jsonb
language plpgsql set search_path = public as $$
begin
  update public.job_applications set followups_sent = followups_sent + 1, last_contact_at = now()
   where id = p_app and owner_id = auth.uid();
  if not found then raise exception 'application not found' using errcode = 'P0002'; end if;
  insert into public.application_followups (owner_id, application_id) values (auth.uid(), p_app);
  return jsonb_build_object('ok', true);
end $$;

create or replace function public.mark_application_ghosted(p_app uuid) returns jsonb
language plpgsql set search_path = public as $$
begin
  update public.job_applications set status = 'ghosted' where id = p_app and owner_id = auth.uid();
  if not found then raise exception 'application not found' using errcode = 'P0002'; end if;
  return jsonb_build_object('ok', true);
end $$;

create or replace function public.mark_application_responded(p_app uuid) returns jsonb
language plpgsql set search_path = public as $$
begin
  update public.job_applications set status = 'responded', responded_at = now(), last_contact_at = now()
   where id = p_app and owner_id = auth.uid();
  if not found then raise exception 'application not found' using errcode = 'P0002'; end if;
  return jsonb_build_object('ok', true);
end $$;
grant execute on function public.mark_followup_sent(uuid), public.mark_application_ghosted(uuid),
  public.mark_application_responded(uuid) to authenticated;
