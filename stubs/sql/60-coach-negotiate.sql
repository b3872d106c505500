-- The negotiation coach (coach/NegotiateScreen.kt over app/coach/CoachBridge.kt): the practice's
-- scenario from one of the caller's offers (rpc negotiation_scenario), and the scored debriefs
-- (table negotiation_sessions, rpc save_negotiation_debrief). The recruiter's lines come from
-- coach.chat (60-coach-chat.sql).

create table if not exists public.negotiation_sessions (
  id         uuid primary key default gen_random_uuid(),
  owner_id   uuid not null references auth.users on delete cascade default auth.uid(),
  kind       text not null check (kind in ('offer', 'raise')),
  offer_id   uuid references public.job_offers on delete set null,
  thread_id  uuid references public.coach_threads on delete set null,
  scores     jsonb not null default '{}',
  created_at timestamptz not null default now()
);
alter table public.negotiation_sessions enable row level security;
create policy negotiation_sessions_own on public.negotiation_sessions for all to authenticated
  using (owner_id = auth.uid()) with check (owner_id = auth.uid());

-- The facts of one of the caller's offers that the practice prompt states; null for an unknown
-- or another user's offer. The offers table keeps company and role only, so the other facts are null.
create or replace function public.negotiation_scenario(p_offer uuid)
returns jsonb language sql stable set search_path = public as $$
  select jsonb_build_object('company', o.company, 'role', o.role, 'work_mode', null,
           'hike_pct', null, 'variable_share_pct', null, 'has_joining_bonus', false,
           'notice_days', null, 'probation_months', null, 'bond_months', null,
           'days_to_respond', case when o.respond_by is null then null else o.respond_by - current_date end)
    from public.job_offers o
   where o.id = p_offer and o.owner_id = auth.uid()
$$;

-- Saves a debrief; an offer or thread that isn't the caller's is not linked.
create or replace function public.save_negotiation_debrief(p_kind text, p_offer uuid, p_thread uuid, p_scores jsonb)
returns uuid language sql set search_path = public as $$
  insert into public.negotiation_sessions (kind, offer_id, thread_id, scores)
  values (p_kind,
          (select id from public.job_offers where id = p_offer and owner_id = auth.uid()),
          (select id from public.coach_threads where id = p_thread and owner_id = auth.uid()),
          coalesce(p_scores, '{}'::jsonb))
  returning id
$$;
