-- Assessment campaigns, the organisation's side (app/ui/OrgAssessments.kt): a campaign's progress
-- (assess_campaign_progress, read as JobRepository.getCampaignProgress reads it), the actions
-- app/ui/ApplicationListLambda.kt offers by status (assess_campaign_control: start_sync,
-- open_partial/hold_partial, close, cancel, and "enabled" whose p_value carries the on/off switch), its results best score first (assess_results) and a decision on chosen invites
-- (assess_bulk_decide). Owners, admins and recruiters of the organisation only.

alter table public.assessment_campaigns
  add column if not exists enabled      boolean not null default true,
  add column if not exists open_partial boolean not null default false,
  add column if not exists target       int,
  add column if not exists window_hours int;

create or replace function private.require_campaign_recruiter(p_campaign uuid) returns public.assessment_campaigns
language plpgsql stable security definer set search_path = public as $$
declare c public.assessment_campaigns;
begin
  select * into c from public.assessment_campaigns where id = p_campaign;
  if c.id is null or coalesce(private.org_role(private.invite_org(c.id)), '') not in ('owner', 'admin', 'recruiter') then
    raise exception 'Not a recruiter of this campaign' using errcode = '42501';
  end if;
  return c;
end $$;

create or replace function public.assess_campaign_progress(p_campaign uuid) returns jsonb
language plpgsql stable security definer set search_path = public as $$
declare c public.assessment_campaigns := private.require_campaign_recruiter(p_campaign);
begin
  return jsonb_build_object('status', c.status, 'enabled', c.enabled, 'open_partial', c.open_partial,
    'target', coalesce(c.target, (select count(*) from public.assessment_invites where campaign_id = c.id)),
    'delivered', (select count(*) from public.assessment_invites where campaign_id = c.id),
    'states', (select coalesce(jsonb_object_agg(state, n), '{}'::jsonb)
                 from (select state, count(*) n from public.assessment_invites where campaign_id = c.id group by state) s),
    'ai_pending', 0,
    'human_pending', (select count(*) from public.assessment_invites where campaign_id = c.id and state = 'submitted' and decision is null),
    'requests_pending', 0, 'opens_at', c.opens_at, 'window_hours', c.window_hours);
end $$;

create or replace function public.assess_campaign_control(p_campaign uuid, p_action text, p_value boolean default null) returns jsonb
language plpgsql security definer set search_path = public as $$
declare c public.assessment_campaigns := private.require_campaign_recruiter(p_campaign);
begin
  if c.status in ('cancelled', 'closed') then
    return jsonb_build_object('ok', false, 'error', 'This campaign is ' || c.status);
  end if;
  case p_action
    when 'enabled' then
      -- Paused stands ready: ApplicationListLambda offers Open, Close and Cancel for a ready campaign that is not enabled.
      update public.assessment_campaigns set enabled = coalesce(p_value, true),
        status = case when coalesce(p_value, true) then 'open' else 'ready' end,
        enabled_at = case when coalesce(p_value, true) then now() else enabled_at end where id = c.id;
    when 'start_sync' then
      update public.assessment_campaigns set status = 'ready' where id = c.id and status = 'draft';
    when 'open_partial', 'hold_partial' then
      update public.assessment_campaigns set open_partial = (p_action = 'open_partial') where id = c.id;
    when 'close' then
      update public.assessment_campaigns set status = 'closed', enabled = false, closes_at = now() where id = c.id;
    when 'cancel' then
      update public.assessment_campaigns set status = 'cancelled', enabled = false where id = c.id;
    else
      return jsonb_build_object('ok', false, 'error', 'Unknown action ' || coalesce(p_action, ''));
  end case;
  return jsonb_build_object('ok', true);
end $$;

-- {total, rows: [{id, full_name, city, country_code, state, score_pct, percentile, warnings, flags,
-- decision, pending_items, hiring_application_id, cursor}], next, trust_available}; p_filters
-- {state?}; the whole list in one page, best score first.
create or replace function public.assess_results(p_campaign uuid, p_filters jsonb default '{}', p_sort text default 'score',
  p_after jsonb default null, p_limit int default 50) returns jsonb
language plpgsql stable security definer set search_path = public as $$
declare c public.assessment_campaigns := private.require_campaign_recruiter(p_campaign);
begin
  return (with rows as (
      select i.*, p.full_name, p.city, p.country_code,
             round(100.0 * percent_rank() over (order by i.score_pct nulls first))::int as percentile
      from public.assessment_invites i left join public.profiles p on p.id = i.user_id
      where i.campaign_id = c.id and (p_filters->>'state' is null or i.state = p_filters->>'state'))
    select jsonb_build_object('total', count(*), 'next', null, 'trust_available', false,
      'rows', coalesce(jsonb_agg(jsonb_build_object('id', r.id, 'full_name', coalesce(nullif(trim(r.full_name), ''), 'Candidate'),
                 'city', r.city, 'country_code', r.country_code, 'state', r.state, 'score_pct', r.score_pct,
                 'percentile', r.percentile, 'warnings', 0, 'flags', '[]'::jsonb, 'decision', r.decision, 'pending_items', 0,
                 'hiring_application_id', null, 'cursor', r.id)
               order by r.score_pct desc nulls last, r.created_at) filter (where r.id is not null), '[]'::jsonb))
    from (select * from rows limit greatest(coalesce(p_limit, 50), 1)) r);
end $$;

-- p_action: accept (moves on to p_stage) or reject. {done, failed: [{id, error}]}.
create or replace function public.assess_bulk_decide(p_campaign uuid, p_invites uuid[], p_action text,
  p_message text default null, p_stage text default null) returns jsonb
language plpgsql security definer set search_path = public as $$
declare c public.assessment_campaigns := private.require_campaign_recruiter(p_campaign);
        v_done int;
begin
  if p_action not in ('accept', 'reject') then
    raise exception 'Choose accept or reject' using errcode = '22023';
  end if;
  update public.assessment_invites set decision = case p_action when 'accept' then 'accepted' else 'rejected' end
   where campaign_id = c.id and id = any(p_invites) and state = 'submitted';
  get diagnostics v_done = row_count;
  return jsonb_build_object('done', v_done, 'failed', (select coalesce(jsonb_agg(jsonb_build_object('id', x.id, 'error', 'Not submitted yet')), '[]'::jsonb)
    from unnest(p_invites) x(id) where not exists (select 1 from public.assessment_invites i
      where i.id = x.id and i.campaign_id = c.id and i.state = 'submitted')));
end $$;
