-- Offer desk (app/offers/OfferRepository.kt): the offer terms an added offer stores in job_offers
-- (saveJobOffer); my_offers, the caller's offers, each with its eligibility (app/offers/OfferStatus:
-- valid, expiring_soon within 7 days of the reply date, expired, deadline_unknown, or the closed
-- status) and marked latest unless a newer version (parent_id) of it exists; the decision calls
-- (decide_offer_v3, withdraw_offer) and the offer's history (offer_events).

alter table public.job_offers
  add column if not exists parent_id       uuid references public.job_offers on delete cascade,
  add column if not exists version         int not null default 1,
  add column if not exists location        text,
  add column if not exists work_mode       text,
  add column if not exists currency        text not null default 'INR',
  add column if not exists ctc_total       numeric,
  add column if not exists fixed           numeric,
  add column if not exists variable        numeric,
  add column if not exists joining_bonus   numeric,
  add column if not exists notice_days     int,
  add column if not exists joining_date    date,
  add column if not exists document_id     uuid,
  add column if not exists notes           text,
  add column if not exists verdict         text,
  add column if not exists score           numeric,
  add column if not exists analysis        jsonb,
  add column if not exists analysed_at     timestamptz,
  add column if not exists material_version int not null default 1,
  add column if not exists employer_confirmed_until date,
  add column if not exists no_deadline     boolean not null default false;

create table if not exists public.offer_events (
  id         bigserial primary key,
  offer_id   uuid not null references public.job_offers on delete cascade,
  owner_id   uuid not null references auth.users on delete cascade default auth.uid(),
  kind       text not null,
  message    text,
  amount     numeric,
  created_at timestamptz not null default clock_timestamp()
);
alter table public.offer_events enable row level security;
create policy offer_events_own on public.offer_events for select to authenticated using (owner_id = auth.uid());

-- The offer's standing on its reply date (the employer-confirmed date first), or its closed status.
create or replace function private.offer_eligibility(o public.job_offers) returns text
language sql stable as $$
  select case
    when o.status in ('accepted', 'signed', 'declined', 'withdrawn', 'superseded', 'archived') then o.status
    when exists (select 1 from public.job_offers n where n.parent_id = o.id) then 'superseded'
    when coalesce(o.employer_confirmed_until, o.respond_by) is null then
      case when o.no_deadline then 'valid' else 'deadline_unknown' end
    when coalesce(o.employer_confirmed_until, o.respond_by) < current_date then 'expired'
    when coalesce(o.employer_confirmed_until, o.respond_by) <= current_date + 7 then 'expiring_soon'
    else 'valid' end
$$;
grant execute on function private.offer_eligibility(public.job_offers) to authenticated;

-- [{offer, headline, eligibility, is_latest}] for the caller (RLS applies: security invoker), newest
-- first. The findings, acknowledgement and analysis-run fields join with the tables that hold them.
create or replace function public.my_offers() returns jsonb
language sql stable set search_path = public as $$
  select coalesce(jsonb_agg(jsonb_build_object(
           'offer', to_jsonb(o),
           'headline', o.analysis ->> 'headline',
           'eligibility', private.offer_eligibility(o),
           'is_latest', not exists (select 1 from public.job_offers n where n.parent_id = o.id))
           order by o.created_at desc), '[]'::jsonb)
    from public.job_offers o
   where o.owner_id = auth.uid()
$$;

-- Accepts or declines the caller's offer at the version they saw: {checklist, other_open_offers}
-- (the caller's other offers still open). Only a valid or expiring offer can be accepted.
create or replace function public.decide_offer_v3(p_offer uuid, p_decision text, p_version int default null,
    p_material_version int default null, p_reason text default null)
returns jsonb language plpgsql security definer set search_path = public as $$
declare
  o public.job_offers;
  v_open int;
begin
  select * into o from public.job_offers where id = p_offer and owner_id = auth.uid() for update;
  if not found then raise exception 'Offer not found' using errcode = 'P0002'; end if;
  if p_decision not in ('accept', 'decline') then raise exception 'Unknown decision' using errcode = '22023'; end if;
  if (p_version is not null and p_version <> o.version)
     or (p_material_version is not null and p_material_version <> o.material_version) then
    raise exception 'This offer changed since you opened it. Reload and decide again.' using errcode = '40001';
  end if;
  if p_decision = 'accept' and private.offer_eligibility(o) not in ('valid', 'expiring_soon') then
    raise exception 'This offer can''t be accepted while it is %.', replace(private.offer_eligibility(o), '_', ' ') using errcode = '22023';
  end if;
  update public.job_offers set status = case p_decision when 'accept' then 'accepted' else 'declined' end,
         updated_at = now() where id = o.id;
  insert into public.offer_events (offer_id, owner_id, kind, message)
  values (o.id, o.owner_id, case p_decision when 'accept' then 'accepted' else 'declined' end, nullif(trim(p_reason), ''));
  select count(*) into v_open from public.job_offers x
   where x.owner_id = o.owner_id and x.id <> o.id and private.offer_eligibility(x) in ('valid', 'expiring_soon');
  -- What is left to do after accepting, from the offer's row and the other open offers.
  return jsonb_build_object('checklist', case when p_decision <> 'accept' then '[]'::jsonb else
           jsonb_path_query_array(jsonb_build_array(
             case when (to_jsonb(o) ->> 'signed_at') is null then 'Sign the offer letter' end,
             case when v_open > 0 then format('Answer your %s other open offers', v_open) end), '$[*] ? (@ != null)') end,
         'other_open_offers', v_open);
end $$;

-- Marks the caller's offer withdrawn (p_by: who withdrew it) and keeps the reason in its history.
create or replace function public.withdraw_offer(p_offer uuid, p_by text, p_reason text)
returns void language plpgsql security definer set search_path = public as $$
begin
  update public.job_offers set status = 'withdrawn', updated_at = now()
   where id = p_offer and owner_id = auth.uid();
  if not found then raise exception 'Offer not found' using errcode = 'P0002'; end if;
  insert into public.offer_events (offer_id, owner_id, kind, message)
  values (p_offer, auth.uid(), 'withdrawn', concat_ws(': ', nullif(trim(p_by), ''), nullif(trim(p_reason), '')));
end $$;

-- Offer analysis (OfferRepository.runOfferAnalysis): a run is claimed, then the ai-gateway feature
-- offer.analyze fills it. No language model can be had: private.ai_offer_analyze computes a plain
-- analysis and its findings from the offer's own terms (guaranteed pay, variable share, notice,
-- joining bonus, work mode, reply date).
create table if not exists public.offer_analysis_runs (
  id         uuid primary key default gen_random_uuid(),
  offer_id   uuid not null references public.job_offers on delete cascade,
  owner_id   uuid not null references auth.users on delete cascade default auth.uid(),
  status     text not null default 'running',
  error      text,
  created_at timestamptz not null default clock_timestamp()
);
alter table public.offer_analysis_runs enable row level security;
create policy offer_analysis_runs_own on public.offer_analysis_runs for select to authenticated using (owner_id = auth.uid());

create table if not exists public.offer_findings (
  id               uuid primary key default gen_random_uuid(),
  offer_id         uuid not null references public.job_offers on delete cascade,
  owner_id         uuid not null references auth.users on delete cascade default auth.uid(),
  category         text not null,
  title            text not null,
  detail           text,
  evidence         jsonb,
  suggested_action jsonb,
  mandatory        boolean not null default false,
  status           text not null default 'open',
  sort_order       int not null default 0,
  created_at       timestamptz not null default now()
);
alter table public.offer_findings enable row level security;
create policy offer_findings_own on public.offer_findings for select to authenticated using (owner_id = auth.uid());

-- {id, status, already}: the offer's running or finished run (already), else a new running one.
create or replace function public.offer_run_claim(p_offer uuid)
returns jsonb language plpgsql security definer set search_path = public as $$
declare
  r public.offer_analysis_runs;
begin
  if not exists (select 1 from public.job_offers where id = p_offer and owner_id = auth.uid()) then
    raise exception 'Offer not found' using errcode = 'P0002';
  end if;
  select * into r from public.offer_analysis_runs
   where offer_id = p_offer and status in ('running', 'done') order by created_at desc limit 1;
  if found then return jsonb_build_object('id', r.id, 'status', r.status, 'already', true); end if;
  insert into public.offer_analysis_runs (offer_id, owner_id) values (p_offer, auth.uid()) returning * into r;
  return jsonb_build_object('id', r.id, 'status', r.status, 'already', false);
end $$;

create or replace function public.offer_run_fail(p_run uuid, p_error text)
returns void language sql security definer set search_path = public as $$
  update public.offer_analysis_runs set status = 'failed', error = left(p_error, 500)
   where id = p_run and owner_id = auth.uid()
$$;

-- offer.analyze: input {offer_id, run_id, priorities} -> {output, data}; the offer's analysis,
-- verdict and findings are rewritten and the run marked done.
create or replace function private.ai_offer_analyze(p_input jsonb)
returns jsonb language plpgsql security definer set search_path = public as $$
declare
  o        public.job_offers;
  v_fixed  numeric;
  v_share  numeric;
  v_pos    jsonb := '[]';
  v_neg    jsonb := '[]';
  v_flags  jsonb := '[]';
  v_head   text;
  v_out    jsonb;
  v_deadline date;
begin
  select * into o from public.job_offers where id = (p_input ->> 'offer_id')::uuid and owner_id = auth.uid();
  if not found then raise exception 'ai_failed'; end if;
  v_fixed := coalesce(o.fixed, o.ctc_total - coalesce(o.variable, 0) - coalesce(o.joining_bonus, 0));
  if coalesce(o.fixed, 0) + coalesce(o.variable, 0) > 0 then
    v_share := round(coalesce(o.variable, 0) * 100 / (coalesce(o.fixed, 0) + coalesce(o.variable, 0)));
  end if;
  v_deadline := coalesce(o.employer_confirmed_until, o.respond_by);
  if o.joining_bonus > 0 then v_pos := v_pos || to_jsonb(format('Joining bonus of %s %s', o.currency, o.joining_bonus)); end if;
  if o.work_mode in ('remote', 'hybrid') then v_pos := v_pos || to_jsonb(format('%s work', initcap(o.work_mode))); end if;
  if v_share > 20 then
    v_neg := v_neg || to_jsonb(format('%s%% of the pay is variable', v_share));
    v_flags := v_flags || jsonb_build_object('issue', format('%s%% of pay is variable', v_share),
      'why', 'Variable pay is not guaranteed.', 'ask', 'Ask how the variable part was paid out last year, or for more of it as fixed pay.');
  end if;
  if o.notice_days > 60 then
    v_neg := v_neg || to_jsonb(format('%s days'' notice', o.notice_days));
    v_flags := v_flags || jsonb_build_object('issue', format('%s-day notice period', o.notice_days),
      'why', 'A long notice period makes your next move slower.', 'ask', 'Ask for a shorter notice period.');
  end if;
  if v_deadline is null and not o.no_deadline then
    v_flags := v_flags || jsonb_build_object('issue', 'No reply-by date', 'why', 'The offer could lapse without warning.',
      'ask', 'Ask HR to confirm the reply-by date in writing.');
  end if;
  v_head := case when jsonb_array_length(v_flags) = 0 then format('%s offer: no concerns found in its terms', o.company)
                 else format('%s offer: %s point(s) to clarify', o.company, jsonb_array_length(v_flags)) end;
  v_out := jsonb_build_object('headline', v_head,
    'verdict', case when jsonb_array_length(v_flags) = 0 then 'accept' else 'clarify' end,
    'money', jsonb_build_object('real_fixed_cash', v_fixed),
    'positives', v_pos, 'negatives', v_neg, 'red_flags', v_flags,
    'questions_to_ask_hr', coalesce((select jsonb_agg(f ->> 'ask') from jsonb_array_elements(v_flags) f), '[]'));
  update public.job_offers set analysis = v_out, verdict = v_out ->> 'verdict', analysed_at = now(), updated_at = now()
   where id = o.id;
  delete from public.offer_findings where offer_id = o.id;
  insert into public.offer_findings (offer_id, owner_id, category, title, detail, suggested_action, sort_order)
  select o.id, o.owner_id, 'concern', f ->> 'issue', f ->> 'why', jsonb_build_object('title', f ->> 'ask'), n
    from jsonb_array_elements(v_flags) with ordinality as t(f, n);
  insert into public.offer_findings (offer_id, owner_id, category, title, sort_order)
  select o.id, o.owner_id, 'strength', p #>> '{}', 100 + n from jsonb_array_elements(v_pos) with ordinality as t(p, n);
  update public.offer_analysis_runs set status = 'done' where id = (p_input ->> 'run_id')::uuid and offer_id = o.id;
  return jsonb_build_object('output', v_head, 'data', v_out);
end $$;
grant execute on function private.ai_offer_analyze(jsonb) to authenticated;

-- Ranking preferences (OfferRepository.loadPreferencesAndRates, isAutoAnalyseEnabled): the user's
-- factor weights, comparison currency, anchors, hard constraints and manual exchange rates; and
-- the server's exchange rates (per US dollar), which the server keeps.
create table if not exists public.offer_preferences (
  user_id             uuid primary key references auth.users on delete cascade default auth.uid(),
  auto_analyse        boolean not null default true,
  weights             jsonb,
  comparison_currency text,
  anchors             jsonb,
  hard_constraints    jsonb,
  manual_rates        jsonb,
  updated_at          timestamptz not null default now()
);
alter table public.offer_preferences enable row level security;
create policy offer_preferences_own on public.offer_preferences for all to authenticated
  using (user_id = auth.uid()) with check (user_id = auth.uid());

create table if not exists public.fx_rates (
  currency   text primary key,
  per_usd    numeric not null,
  source     text not null default 'fx_rates',
  updated_at timestamptz not null default now()
);
alter table public.fx_rates enable row level security;
create policy fx_rates_read on public.fx_rates for select to authenticated using (true);
