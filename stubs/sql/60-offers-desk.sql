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
  return jsonb_build_object('checklist', '[]'::jsonb, 'other_open_offers', v_open);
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
