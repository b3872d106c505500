-- Offer approvals (app/hiring/OrgApprovalsScreen.kt, OfferDecisionJob): applications at the
-- offer_approval stage wait for an owner, admin or hiring manager of the posting's organisation.
-- hiring_decide_offer records the decision with its note, moves the application on to 'offer'
-- (approved) or back to 'debrief' (sent back), and logs it on the application's timeline.

create table if not exists public.hiring_offer_approvals (
  id             uuid primary key default gen_random_uuid(),
  application_id uuid not null references public.hiring_applications on delete cascade,
  approved       boolean not null,
  note           text,
  decided_by     uuid references auth.users on delete set null default auth.uid(),
  decided_at     timestamptz not null default now()
);
alter table public.hiring_offer_approvals enable row level security;
create policy hiring_offer_approvals_read on public.hiring_offer_approvals for select to authenticated
  using (private.app_recruiter(application_id));

create or replace function public.hiring_decide_offer(p_app uuid, p_approve boolean, p_note text default null)
returns jsonb language plpgsql security definer set search_path = public as $$
declare
  v_stage text;
  v_role  text;
  v_to    text := case when p_approve then 'offer' else 'debrief' end;
begin
  select a.stage, private.org_role(j.org_id) into v_stage, v_role
    from public.hiring_applications a join public.job_openings j on j.id = a.opening_id where a.id = p_app;
  if v_role is null or v_role not in ('owner', 'admin', 'hiring_manager') then
    raise exception 'Only an owner, admin or hiring manager can decide offers' using errcode = '42501';
  end if;
  if v_stage is distinct from 'offer_approval' then
    raise exception 'This offer is not waiting for approval' using errcode = '22023';
  end if;
  insert into public.hiring_offer_approvals (application_id, approved, note) values (p_app, p_approve, p_note);
  update public.hiring_applications set stage = v_to, updated_at = now() where id = p_app;
  insert into public.hiring_application_events (application_id, kind, from_stage, to_stage, body, internal)
    values (p_app, case when p_approve then 'offer_approved' else 'offer_sent_back' end, v_stage, v_to, p_note, true);
  return jsonb_build_object('id', p_app, 'stage', v_to);
end $$;
grant execute on function public.hiring_decide_offer(uuid, boolean, text) to authenticated;
