-- Offer desk (app/offers/OfferRepository.kt): the offer terms an added offer stores in job_offers
-- (saveJobOffer), and my_offers, the caller's offers with their summary counts, each row marked
-- latest unless a newer version (parent_id) of it exists.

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
  add column if not exists material_version int not null default 1;

-- [{offer, headline, is_latest}] for the caller (RLS applies: security invoker), newest first. The
-- findings, acknowledgement and analysis-run fields join with the tables that hold them.
create or replace function public.my_offers() returns jsonb
language sql stable set search_path = public as $$
  select coalesce(jsonb_agg(jsonb_build_object(
           'offer', to_jsonb(o),
           'headline', o.analysis ->> 'headline',
           'is_latest', not exists (select 1 from public.job_offers n where n.parent_id = o.id))
           order by o.created_at desc), '[]'::jsonb)
    from public.job_offers o
   where o.owner_id = auth.uid()
$$;
